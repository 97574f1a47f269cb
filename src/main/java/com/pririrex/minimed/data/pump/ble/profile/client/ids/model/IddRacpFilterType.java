/*
 * Lists the filter types a record access request can carry, with the numeric code getValue returns
 * for each.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum IddRacpFilterType implements ValueEnum<Integer> {
    SEQUENCE_NUMBER(0x0f), SEQUENCE_NUMBER_REF_TIME_EVENTS(0x33), SEQUENCE_NUMBER_NON_REF_TIME_EVENTS(0x3c);

    private final int value;

    IddRacpFilterType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
