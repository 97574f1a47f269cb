/*
 * Four bolus types using the same four values as BasalDeliveryContext, so a raw number alone does
 * not tell which enum it belongs to.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum BolusType implements ValueEnum<Integer> {
    UNDETERMINED(0b1111),
    FAST(0b110011),
    EXTENDED(0b111100),
    MULTIWAVE(0b1010101);

    private final int value;

    BolusType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
