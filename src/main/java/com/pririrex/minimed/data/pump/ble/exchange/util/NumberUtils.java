/*
 * Unboxes nullable Integer and Float values and puts a fallback in place of null. The
 * single-argument forms fall back to zero.
 */
package com.pririrex.minimed.data.pump.ble.exchange.util;

/**
 * Offers utility methods for dealing with numbers.
 *
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static int valueOf(Integer value) {
        return valueOf(value, 0);
    }

    /**
     * valueOf(null, 5) returns 5, and valueOf(3, 5) returns 3.
     */
    public static int valueOf(Integer value, int orElseVal) {
        return value != null ? value : orElseVal;
    }

    public static float valueOf(Float value) {
        return valueOf(value, 0);
    }

    public static float valueOf(Float value, float orElseVal) {
        return value != null ? value : orElseVal;
    }
}
