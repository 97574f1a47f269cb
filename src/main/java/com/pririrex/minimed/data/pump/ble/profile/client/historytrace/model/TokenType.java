/*
 * Enumerates two token reference kinds, each mapped to the integer code 0x00 or 0x01 that getValue
 * returns boxed.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum TokenType implements ValueEnum<Integer> {
    ABSOLUTE_REFERENCE(0x00),
    RELATIVE_REFERENCE_FROM_END(0x01);

    private final int value;

    TokenType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
