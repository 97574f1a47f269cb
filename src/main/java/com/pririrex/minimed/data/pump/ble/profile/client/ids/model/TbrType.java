/*
 * Maps three types to 0x0F, 0x33 and 0x3C. These are the same values TempBasalRateType uses for
 * its matching constants.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum TbrType implements ValueEnum<Integer> {
    UNDETERMINED(0x0F),
    ABSOLUTE(0x33),
    RELATIVE(0x3C),
    ;

    private final int value;

    TbrType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
