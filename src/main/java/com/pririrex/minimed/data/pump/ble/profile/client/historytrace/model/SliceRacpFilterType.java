/*
 * Defines the SRACP filter type, with SLICE_INDEX as its only constant. getValue returns that
 * constant's binary literal boxed as an Integer.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum SliceRacpFilterType implements ValueEnum<Integer> {

    SLICE_INDEX(0b10110000);

    private final int value;

    SliceRacpFilterType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
