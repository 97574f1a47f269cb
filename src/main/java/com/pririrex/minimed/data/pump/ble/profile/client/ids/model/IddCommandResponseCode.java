/*
 * Lists the result codes a command response can carry, each with the numeric code getValue
 * returns: 0x0f for SUCCESS and 0x70 through 0x76 for the other cases, in declared order.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum IddCommandResponseCode implements ValueEnum<Integer> {
    SUCCESS(0x0f),
    OP_CODE_NOT_SUPPORTED(0x70),
    INVALID_OPERAND(0x71),
    PROCEDURE_NOT_COMPLETED(0x72),
    PARAMETER_OUT_OF_RANGE(0x73),
    PROCEDURE_NOT_APPLICABLE(0x74),
    PLAUSIBILITY_CHECK_FAILED(0x75),
    MAXIMUM_BOLUS_NUMBER_REACHED(0x76);

    private int value;

    IddCommandResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
