/*
 * Describes the valid values for one data item: a default interval and set, plus a list of
 * conditionals. Every getter returns an empty collection or EmptyValuesInterval for an absent part
 * instead of null.
 */
package com.pririrex.minimed.bl.oor.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import java.util.Collections;
import java.util.List;
import java.util.Set;

@DoNotObfuscate
public final class DataItem {

    /**
     * A shared instance with every field null, so each of its getters yields an empty collection
     * or EmptyValuesInterval.
     */
    public static final DataItem DEFAULT_DATA_ITEM = new DataItem();

    private List<Conditional> conditionals;
    private transient List<Conditional> immutableConditionals;

    private ValidValuesInterval validValuesInterval;
    private Set<Double> validValuesSet;
    private transient Set<Double> immutableValidValuesSet;

    private DataItem() {
    }

    /**
     * The first call swaps the raw list for an unmodifiable view and nulls the raw field. The view
     * wraps the same list rather than a copy.
     */
    public List<Conditional> getConditionals() {
        if (conditionals == null && immutableConditionals == null) {
            immutableConditionals = Collections.emptyList();
        } else if (conditionals != null) {
            immutableConditionals = Collections.unmodifiableList(conditionals);
            conditionals = null;
        }
        return immutableConditionals;
    }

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
