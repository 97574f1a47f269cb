/*
 * Gives the two re-cache outcomes as codes, 0 for success and 1 for failure.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum ReCacheResult implements ValueEnum<Integer> {
    OPERATION_SUCCESSFUL(0x00),
    OPERATION_UNSUCCESSFUL(0x01);

    private final int value;

    ReCacheResult(int code) {
        this.value = code;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
