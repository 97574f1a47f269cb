/*
 * An inclusive numeric interval, compared at a decimal scale chosen by the caller.
 */
package com.pririrex.minimed.bl.oor.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import java.math.BigDecimal;
import java.math.RoundingMode;

@DoNotObfuscate
public final class ValidValuesInterval implements ValuesInterval {

    private double min;
    private transient BigDecimal minBigDecimal;
    private double max;
    private transient BigDecimal maxBigDecimal;

    private ValidValuesInterval() {
    }

    /**
     * Rounds the value and both bounds HALF_UP to the given scale before comparing, so both ends
     * are inclusive after rounding. With min 4.0, max 4.1 and scale 1, the value 4.05 rounds to
     * 4.1 and is contained, while 4.16 rounds to 4.2 and is not.
     */
    @Override
    public boolean contains(final double value, final int scale) {
        BigDecimal integer = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
        boolean minContains = getMin().setScale(scale, RoundingMode.HALF_UP).compareTo(integer) <= 0;
        boolean maxContains = getMax().setScale(scale, RoundingMode.HALF_UP).compareTo(integer) >= 0;
        return minContains && maxContains;
    }

    /**
     * Built lazily from the double through its decimal string and cached in a transient field.
     */
    public BigDecimal getMax() {
        if (maxBigDecimal == null) {
            maxBigDecimal = BigDecimal.valueOf(max);
        }
        return maxBigDecimal;
    }

    public BigDecimal getMin() {
        if (minBigDecimal == null) {
            minBigDecimal = BigDecimal.valueOf(min);
        }
        return minBigDecimal;
    }

}
