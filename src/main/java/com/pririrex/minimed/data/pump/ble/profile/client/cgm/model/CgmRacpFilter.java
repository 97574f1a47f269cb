/*
 * Immutable value that pairs a filter type with lower and upper bounds of any type L. Equality and
 * hashing cover all three fields, so filters with the same type and bounds can stand in for one
 * another as map or set keys.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import java.util.Objects;

public class CgmRacpFilter<L> {

    private final CgmRacpFilterType type;
    private final L minimum;
    private final L maximum;

    /**
     * Build RACP Filter.
     *
     * @param type CGM filter type.
     * @param minimum Lower threshold for filter criteria.
     * @param maximum Upper threshold for filter criteria.
     */
    public CgmRacpFilter(CgmRacpFilterType type, L minimum, L maximum) {
        this.type = type;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CgmRacpFilter<?> filter = (CgmRacpFilter<?>) o;
        // Enum constants are compared by identity, and the bounds use Objects.equals, so two null
        // bounds count as equal.
        return type == filter.type &&
                Objects.equals(minimum, filter.minimum) &&
                Objects.equals(maximum, filter.maximum);
    }

    public L getMaximum() {
        return maximum;
    }

    public L getMinimum() {
        return minimum;
    }

    public CgmRacpFilterType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the type's integer code rather than the enum itself. This needs a non-null type,
        // because a null type throws NullPointerException here.
        return Objects.hash(type.getValue(), minimum, maximum);
    }

    @Override
    public String toString() {
        return "RacpFilter{" +
                "type=" + type +
                ", minimum=" + minimum +
                ", maximum=" + maximum +
                '}';
    }
}
