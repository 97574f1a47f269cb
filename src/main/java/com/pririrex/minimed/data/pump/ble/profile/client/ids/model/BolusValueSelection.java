/*
 * Three bolus value selections whose values reuse the first three of BolusType; they are read as
 * whole values, not as combinable bits.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum BolusValueSelection implements ValueEnum<Integer> {
    PROGRAMMED(0b1111),
    REMAINING(0b110011),
    DELIVERED(0b111100);

    private final int value;

    BolusValueSelection(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
