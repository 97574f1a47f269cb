/*
 * Maps each record-access response code to the integer that `getValue` reports.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum IddRacpResponseCode implements ValueEnum<Integer> {

    /**
     * SUCCESS is 0xF0, apart from the 0x02..0x09 run that the other codes use.
     */
    SUCCESS(0xF0),
    OP_CODE_NOT_SUPPORTED(0x02),
    INVALID_OPERATOR(0x03),
    OPERATOR_NOT_SUPPORTED(0x04),
    INVALID_OPERAND(0x05),
    NO_RECORDS_FOUND(0x06),
    ABORT_UNSUCCESSFUL(0x07),
    PROCEDURE_NOT_COMPLETED(0x08),
    OPERAND_NOT_SUPPORTED(0x09);

    private final int value;

    IddRacpResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
