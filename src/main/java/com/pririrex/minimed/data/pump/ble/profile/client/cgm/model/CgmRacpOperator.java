/*
 * Operators that qualify a record access request, with integer codes from 0 to 6 returned by
 * getValue.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

public enum CgmRacpOperator implements ValueEnum<Integer> {

    NULL(0),
    ALL_RECORDS(1),
    LESS_OR_EQUAL(2),
    GREATER_OR_EQUAL(3),
    WITHIN_RANGE(4),
    FIRST_RECORD(5),
    LAST_RECORD(6);

    private final int value;

    CgmRacpOperator(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
