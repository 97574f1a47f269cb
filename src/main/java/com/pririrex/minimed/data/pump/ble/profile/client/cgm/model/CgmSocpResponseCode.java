/*
 * Sensor operation control response codes, 0x01 to 0x05 and 0x80 to 0x82, each returned as an
 * integer by getValue.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

/**
 * CGM SOCP response codes.
 */
public enum CgmSocpResponseCode implements ValueEnum<Integer> {
    SUCCESS(0x01),
    OPCODE_NOT_SUPPORTED(0x02),
    INVALID_OPERAND(0x03),
    PROCEDURE_NOT_COMPLETED(0x04),
    PARAMETER_OUT_OF_RANGE(0x05),
    INVALID_STATE_FOR_COMMAND(0x80),
    CRC_ERROR(0x81),
    INSUFFICIENT_AUTHORIZATION(0x82);

    private final int value;

    CgmSocpResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
