/*
 * Four slice record sizes, each exposing through getValue an integer two below the number in its
 * name; for example SIZE_120 holds 118.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace.util;

import app.ble.util.ValueEnum;

public enum SliceRecordSize implements ValueEnum<Integer> {
    SIZE_20(18),
    SIZE_120(118),
    SIZE_180(178),
    SIZE_200(198);

    private final int value;

    SliceRecordSize(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
