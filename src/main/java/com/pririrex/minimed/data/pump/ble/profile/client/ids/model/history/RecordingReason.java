/*
 * Named reasons a reference time record can carry; lookups in BaseReferenceTimeData fall back to
 * UNDETERMINED for unknown raw values.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import app.ble.util.ValueEnum;

public enum RecordingReason implements ValueEnum<Integer> {

    UNDETERMINED(0x0F),
    SET_DATE_TIME(0x33),
    PERIODIC_RECORDING(0x3C),
    DATE_TIME_LOSS(0x55);

    private final int value;

    RecordingReason(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }

}
