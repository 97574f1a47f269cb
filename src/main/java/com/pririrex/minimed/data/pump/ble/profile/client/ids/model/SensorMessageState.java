/*
 * Sensor message states whose values run without gaps from 0x00 (NO_MESSAGE) to 0x0E
 * (NO_PAIRED_SENSOR). Each value therefore equals the constant's ordinal position.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum SensorMessageState implements ValueEnum<Integer> {
    /**
     * The only constant with value zero.
     */
    NO_MESSAGE(0x00),
    WAIT_TO_CALIBRATE(0x01),
    DO_NOT_CALIBRATE(0x02),
    CALIBRATION_REQUIRED(0x03),
    CALIBRATING(0x04),
    SEARCHING_FOR_SENSOR_SIGNAL(0x05),
    NO_SENSOR_SIGNAL(0x06),
    CHANGE_SENSOR(0x07),
    WARM_UP(0x08),
    SG_BELOW_LOWER_LIMIT(0x09),
    SG_ABOVE_UPPER_LIMIT(0x0A),
    GST_BATTERY_DEPLETED(0x0B),
    SENSOR_CONNECTED(0x0C),
    WAITING_WARM_UP(0x0D),
    NO_PAIRED_SENSOR(0x0E),
    ;

    private final int value;

    SensorMessageState(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
