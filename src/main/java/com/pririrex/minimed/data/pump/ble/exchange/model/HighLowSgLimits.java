/*
 * Wraps a list of HighLowSgSettingsTemplate entries. The list is stored and returned as the same
 * reference without a copy, so changes a caller makes to it show up here, including in equals and
 * hashCode.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.List;
import java.util.Objects;

@Identity(uuid = "2a5f76d3-52ea-4309-bbd4-1d0fce721a7f")
public class HighLowSgLimits {
    private List<HighLowSgSettingsTemplate> limits;

    public HighLowSgLimits(List<HighLowSgSettingsTemplate> limits) {
        this.limits = limits;
    }

    public List<HighLowSgSettingsTemplate> getLimits() {
        return this.limits;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // List equality depends on order, so the same templates in a different order compare
        // unequal. Two null lists compare equal.
        return Objects.equals(this.limits, ((HighLowSgLimits) o).limits);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.limits);
    }

    @Override
    public String toString() {
        return "HighLowSgLimits{limits=" + this.limits + '}';
    }
}
