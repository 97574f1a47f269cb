/*
 * Lists SRACP response codes from 1 to 9, with SUCCESS as 1. In RtmcpResponseCode SUCCESS is 0, so
 * a raw value must be matched against the enum of the control point it came from.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum SliceRacpResponseCode implements ValueEnum<Integer> {

    SUCCESS(0b0001),
    OP_CODE_NOT_SUPPORTED(0b0010),
    INVALID_OPERATOR(0b0011),
    OPERATOR_NOT_SUPPORTED(0b0100),
    INVALID_OPERAND(0b0101),
    NO_RECORDS_FOUND(0b0110),
    ABORT_UNSUCCESSFUL(0b0111),
    PROCEDURE_NOT_COMPLETED(0b1000),
    OPERAND_NOT_SUPPORTED(0b1001);

    private final int value;

    SliceRacpResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
