/*
 * Result codes for record access responses, numbered 1 through 9, with getValue exposing each
 * integer code.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

public enum CgmRacpResponseCode implements ValueEnum<Integer> {

    SUCCESS(1),
    OP_CODE_NOT_SUPPORTED(2),
    INVALID_OPERATOR(3),
    OPERATOR_NOT_SUPPORTED(4),
    INVALID_OPERAND(5),
    NO_RECORDS_FOUND(6),
    ABORT_UNSUCCESSFUL(7),
    PROCEDURE_NOT_COMPLETED(8),
    OPERAND_NOT_SUPPORTED(9);

    private final int value;

    CgmRacpResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
