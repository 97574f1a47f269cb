/*
 * Describes a conditional entry as a list of conditions plus the valid values that go with it,
 * given both as an interval and as a discrete set. Every getter returns an empty collection or
 * EmptyValuesInterval instead of null.
 */
package com.pririrex.minimed.bl.oor.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import java.util.Collections;
import java.util.List;
import java.util.Set;

@DoNotObfuscate
public final class Conditional {

    private List<Condition> conditionsCombinedByAnd;
    /**
     * transient keeps the cached view out of serialization, so only the raw list comes from data.
     */
    private transient List<Condition> immutableConditionsCombinedByAnd;

    private ValidValuesInterval validValuesInterval;
    private Set<Double> validValuesSet;
    private transient Set<Double> immutableValidValuesSet;

    private Conditional() {
    }

    /**
     * The raw list is replaced by its unmodifiable view on the first call, and that view is
     * returned from then on.
     */
    public List<Condition> getConditionsCombinedByAnd() {
        if (conditionsCombinedByAnd == null && immutableConditionsCombinedByAnd == null) {
            immutableConditionsCombinedByAnd = Collections.emptyList();
        } else if (conditionsCombinedByAnd != null) {
            immutableConditionsCombinedByAnd = Collections.unmodifiableList(conditionsCombinedByAnd);
            conditionsCombinedByAnd = null;
        }
        return immutableConditionsCombinedByAnd;
    }

    /**
     * A missing interval becomes EmptyValuesInterval, so callers never see null and no value falls
     * inside it.
     */
    public ValuesInterval getValidValuesInterval() {
        return validValuesInterval == null ? EmptyValuesInterval.INSTANCE : validValuesInterval;
    }

    public Set<Double> getValidValuesSet() {
        if (validValuesSet == null && immutableValidValuesSet == null) {
            immutableValidValuesSet = Collections.emptySet();
        } else if (validValuesSet != null) {
            immutableValidValuesSet = Collections.unmodifiableSet(validValuesSet);
            validValuesSet = null;
        }
        return immutableValidValuesSet;
    }

}
