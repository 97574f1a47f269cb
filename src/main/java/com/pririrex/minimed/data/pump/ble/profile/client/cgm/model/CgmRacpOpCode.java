/*
 * Operation codes for record access requests and responses. getValue returns each integer code,
 * which run from 1 to 6, plus 0x80.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

public enum CgmRacpOpCode implements ValueEnum<Integer> {
    REPORT_RECORDS(1),
    DELETE_RECORDS(2),
    ABORT_OPERATION(3),
    REPORT_NUMBER_OF_RECORDS(4),
    NUMBER_OF_RECORDS_RESPONSE(5),
    RESPONSE_CODE(6),
    REPORT_RECORDS_WITH_EXTENSION(0x80);

    private final int value;

    CgmRacpOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
