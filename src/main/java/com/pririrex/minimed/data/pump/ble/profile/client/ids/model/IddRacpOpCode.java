/*
 * Lists record access op codes with their numeric codes. The codes 0x33, 0x3c and 0x0f also appear
 * in the filter type and operator enums, so a code identifies a value only together with its enum.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum IddRacpOpCode implements ValueEnum<Integer> {
    REPORT_RECORDS(0x33),
    DELETE_RECORDS(0x3c),
    ABORT_OPERATION(0x55),
    REPORT_NUMBER_OF_RECORDS(0x5a),
    NUMBER_OF_RECORDS_RESPONSE(0x66),
    RESPONSE_CODE(0x0f);

    private final int value;

    IddRacpOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
