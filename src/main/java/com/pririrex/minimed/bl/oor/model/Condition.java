/*
 * Describes one condition as an item string and a set of numeric values, both exposed read-only
 * and never null.
 */
package com.pririrex.minimed.bl.oor.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import java.util.Collections;
import java.util.Set;

@DoNotObfuscate
public final class Condition {

    private String item;

    private Set<Double> valuesSet;

    private transient Set<Double> immutableValuesSet;

    private Condition() {
    }


    public String getItem() {
        return item == null ? "" : item;
    }

    /**
     * The first call wraps the raw set in an unmodifiable view and clears the raw field, so later
     * calls return that view. An absent set yields an empty one.
     */
    public Set<Double> getValuesSet() {
        if (valuesSet == null && immutableValuesSet == null) {
            immutableValuesSet = Collections.emptySet();
        } else if (valuesSet != null) {
            immutableValuesSet = Collections.unmodifiableSet(valuesSet);
            valuesSet = null;
        }
        return immutableValuesSet;
    }

}
