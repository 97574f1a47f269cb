/*
 * Three LGS feature states with values 0x00 to 0x02. They use the same names and values as
 * PlgmState but form a separate type.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum LgsState implements ValueEnum<Integer> {
    FEATURE_ON_SG_UNAVAILABLE(0x00),
    FEATURE_ON_SUSPENDED(0x01),
    FEATURE_ON(0x02),
    ;

    private final int value;

    LgsState(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
