/*
 * Lists SRACP operators from 0 to 6. SliceRacpCommand uses NULL for abort, and
 * GREATER_THAN_OR_EQUAL_TO or WITHIN_RANGE_OF for slice-index reports.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum SliceRacpOperator implements ValueEnum<Integer> {

    NULL(0),
    ALL_RECORDS(1),
    LESS_THAN_OR_EQUAL_TO(2),
    GREATER_THAN_OR_EQUAL_TO(3),
    WITHIN_RANGE_OF(4),
    FIRST_RECORD(5),
    LAST_RECORD(6);

    private final int value;

    SliceRacpOperator(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
