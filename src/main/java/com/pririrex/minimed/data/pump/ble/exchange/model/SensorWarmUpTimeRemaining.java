/*
 * Immutable value carrying the remaining sensor warm-up time as one int, exposed as a public final
 * field instead of a getter, with equality, hashing and toString all based on that int.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.DoNotObfuscate;
import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

@Identity(uuid = "ccffc221-5afb-4f55-8bd3-0c4e60d5f66f")
@DoNotObfuscate
public class SensorWarmUpTimeRemaining {

    /**
     * Callers read this directly; no range is checked, so a negative value is stored as given.
     */
    public final int remainingWarmUpTime;

    public SensorWarmUpTimeRemaining(int remainingWarmUpTime) {
        this.remainingWarmUpTime = remainingWarmUpTime;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        SensorWarmUpTimeRemaining other = (SensorWarmUpTimeRemaining) that;
        return remainingWarmUpTime == other.remainingWarmUpTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(remainingWarmUpTime);
    }

    @Override
    public String toString() {
        return "SensorWarmUpTimeRemaining{" +
                "remainingWarmUpTime= " + remainingWarmUpTime +
                "}";
    }
}
