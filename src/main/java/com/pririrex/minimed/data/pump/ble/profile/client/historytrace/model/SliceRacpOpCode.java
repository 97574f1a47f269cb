/*
 * Lists SRACP op codes as 3-bit values. SliceRacpCommand builds its requests with the first three,
 * and the value 0b010 is not assigned to any constant.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum SliceRacpOpCode implements ValueEnum<Integer> {

    REPORT_STORED_RECORDS(0b001),
    ABORT_OPERATION(0b011),
    REPORT_NUMBER_OF_STORED_RECORDS(0b100),
    NUMBER_OF_STORED_RECORDS_RESPONSE(0b101),
    RESPONSE_CODE(0b110);

    private final int value;

    SliceRacpOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
