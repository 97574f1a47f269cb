/*
 * The values are powers of two (0x01, 0x02, 0x04, 0x08), so each state occupies its own bit and
 * several states can be combined in one integer.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum SensorConnectivityState implements ValueEnum<Integer> {
    SENSOR_ON(0x01),
    SENSOR_PAIRED(0x02),
    GST_SIGNAL_LOST(0x04),
    SENSOR_GST_DETACHED(0x08),
    ;

    private final int value;

    SensorConnectivityState(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
