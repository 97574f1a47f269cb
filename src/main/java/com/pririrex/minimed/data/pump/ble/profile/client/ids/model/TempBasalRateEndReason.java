/*
 * End reasons with values 0x0F, 0x33, 0x3C and 0x55. The first three reuse the values found in
 * TbrType and TempBasalRateType.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum TempBasalRateEndReason implements ValueEnum<Integer> {
    UNDETERMINED(0x0F),
    PROGRAMMED_DURATION_OVER(0x33),
    CANCELED(0x3C),
    ERROR_ABORT(0x55),
    ;

    private final int value;

    TempBasalRateEndReason(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
