/*
 * Filter types, each mapped to the integer code that getValue returns.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

public enum  CgmRacpFilterType implements ValueEnum<Integer> {

    TIME_OFFSET(1),
    USER_FACING_TIME(2),
    SESSION_ID_AND_TIME_OFFSET(0x80),
    MEASUREMENT_ID(0x81);

    private final int value;

    CgmRacpFilterType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
