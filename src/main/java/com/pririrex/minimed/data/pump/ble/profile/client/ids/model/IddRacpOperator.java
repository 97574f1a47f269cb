/*
 * Lists the operators that select which records a record access request covers, each with the
 * numeric code getValue returns. buildReportRecordsRequests picks one of these from the bounds it
 * is given.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum IddRacpOperator implements ValueEnum<Integer> {
    NULL(0x0f),
    ALL_RECORDS(0x33),
    LESS_OR_EQUAL(0x3c),
    GREATER_OR_EQUAL(0x55),
    WITHIN_RANGE(0x5a),
    FIRST_RECORD(0x66),
    LAST_RECORD(0x69);

    private final int value;

    IddRacpOperator(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
