/*
 * Maps each status-reader response code to a fixed integer returned by getValue. SUCCESS is 0x0F,
 * and the failure codes run without gaps from 0x70 to 0x74.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum IddStatusReaderResponseCode implements ValueEnum<Integer> {
    SUCCESS(0x0F),
    OP_CODE_NOT_SUPPORTED(0x70),
    INVALID_OPERAND(0x71),
    PROCEDURE_NOT_COMPLETED(0x72),
    PARAMETER_OUT_OF_RANGE(0x73),
    PROCEDURE_NOT_APPLICABLE(0x74),
    ;

    private final int value;

    IddStatusReaderResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
