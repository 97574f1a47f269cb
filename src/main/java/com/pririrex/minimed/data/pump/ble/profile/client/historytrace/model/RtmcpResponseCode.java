/*
 * Lists the RTMCP result codes from 0 to 5, with SUCCESS as 0. getValue returns the stored int
 * boxed as an Integer for the ValueEnum interface.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum RtmcpResponseCode implements ValueEnum<Integer> {

    SUCCESS(0),
    OP_CODE_NOT_SUPPORTED(1),
    INVALID_OPERAND(2),
    PROCEDURE_NOT_COMPLETED(3),
    PARAMETERS_OUT_OF_RANGE(4),
    PROCEDURE_NOT_APPLICABLE(5);

    private final int value;

    RtmcpResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
