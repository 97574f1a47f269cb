/*
 * Lists the four request modes by code: asynchronous and transactional, each in a plain and a
 * session-encrypted form.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum RepositoryRequestType implements ValueEnum<Integer> {
    ASYNCHRONOUS_REQUEST(0x00),
    TRANSACTIONAL_REQUEST(0x01),
    SESSION_ENCRYPTED_ASYNCHRONOUS_REQUEST(0x02),
    SESSION_ENCRYPTED_TRANSACTIONAL_REQUEST(0x03);

    private final int value;

    RepositoryRequestType(int code) {
        this.value = code;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
