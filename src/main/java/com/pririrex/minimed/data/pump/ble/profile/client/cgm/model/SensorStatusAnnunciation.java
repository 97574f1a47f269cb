/*
 * Lists sensor and device status conditions, each tied to a single-bit integer that getValue
 * returns. Because every value is a distinct power of two, several conditions can be combined into
 * one status word by ORing their values.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

public enum SensorStatusAnnunciation implements ValueEnum<Integer> {
    SENSOR_STATUS_ANNUNCIATION(1),
    DEVICE_BATTERY_LOW(2),
    /**
     * For example, DEVICE_BATTERY_LOW | SENSOR_TYPE_INCORRECT gives 2 | 4 = 6, and testing a word
     * with value & 4 != 0 detects the second flag.
     */
    SENSOR_TYPE_INCORRECT(4),
    SENSOR_MALFUNCTION(8),
    DEVICE_SPECIFIC_ALERT(16),
    GENERAL_SENSOR_FAULT(32),
    /**
     * No constant uses 64 or 128, and none uses 16384 or 32768. The bit positions in use therefore
     * have gaps between 32 and 256 and between 8192 and 65536.
     */
    TIME_SYNC_REQUIRED(256),
    CALIBRATION_NOT_ALLOWED(512),
    CALIBRATION_RECOMMENDED(1024),
    CALIBRATION_REQUIRED(2048),
    TEMPERATURE_HIGH(4096),
    TEMPERATURE_LOW(8192),
    RESULT_BELOW_PATIENT_LOW_LEVEL(65536),
    RESULT_ABOVE_PATIENT_HIGH_LEVEL(131072),
    RESULT_BELOW_HYPO_LEVEL(262144),
    RESULT_ABOVE_HYPER_LEVEL(524288),
    RATE_DECREASE_EXCEEDED(1048576),
    RATE_INCREASE_EXCEEDED(2097152),
    RESULT_BELOW_DEVICE_LIMIT(4194304),
    RESULT_ABOVE_DEVICE_LIMIT(8388608);

    private final int value;

    SensorStatusAnnunciation(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
