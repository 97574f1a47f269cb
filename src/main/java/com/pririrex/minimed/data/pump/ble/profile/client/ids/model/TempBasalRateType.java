/*
 * Uses the same three names and values as TbrType (0x0F, 0x33, 0x3C) but is a distinct enum.
 * Converting between the two must go through getValue.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum TempBasalRateType implements ValueEnum<Integer> {
    UNDETERMINED(0x0F),
    ABSOLUTE(0x33),
    RELATIVE(0x3C),
    ;

    private final int value;

    TempBasalRateType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
