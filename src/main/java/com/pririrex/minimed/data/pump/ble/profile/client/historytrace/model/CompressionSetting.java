/*
 * Lists the compression choices as integer codes, NONE as 0 and NORMAL as 1, used by
 * buildSetTransferBlockParamsCommand.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum CompressionSetting implements ValueEnum<Integer> {
    NONE(0),
    NORMAL(1);

    private final int value;

    CompressionSetting(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
