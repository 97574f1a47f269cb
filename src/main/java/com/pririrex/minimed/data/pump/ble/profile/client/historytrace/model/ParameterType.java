/*
 * Lists the two parameter kinds by code, 0 for compression and 1 for encryption.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum ParameterType implements ValueEnum<Integer> {
    COMPRESSION_SETTING(0x00),
    ENCRYPTION_SETTING(0x01);

    private final int value;

    ParameterType(int code) {
        this.value = code;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
