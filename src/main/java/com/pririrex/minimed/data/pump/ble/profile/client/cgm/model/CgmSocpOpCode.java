/*
 * Op codes for sensor operation control requests and responses, each exposed as an integer through
 * getValue.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

/**
 * CGM SOCP op codes.
 */
public enum CgmSocpOpCode implements ValueEnum<Integer> {
    /**
     * By name, most request codes are directly followed by their response code, for example 0x83
     * and 0x84 for the session start time.
     */
    SET_CGM_COMMUNICATION_INTERVAL(0x01),
    GET_CGM_COMMUNICATION_INTERVAL(0x02),
    COMMUNICATION_INTERVAL_RESPONSE(0x03),
    SET_GLUCOSE_CALIBRATION_VALUE(0x04),
    GET_GLUCOSE_CALIBRATION_VALUE(0x05),
    CALIBRATION_VALUE_RESPONSE(0x06),
    RESPONSE(0x1C),
    CONFIGURE_SENSOR(0x80),
    GET_CALIBRATION_CONTEXT(0x81),
    CALIBRATION_CONTEXT_RESPONSE(0x82),
    READ_SESSION_START_TIME(0x83),
    READ_SESSION_START_TIME_RESPONSE(0x84),
    SENSOR_INTEGRITY_REQUEST(0x85),
    SENSOR_INTEGRITY_RESPONSE(0x86),
    READ_TRANSMITTER_RTC(0x8A),
    READ_TRANSMITTER_RTC_RESPONSE(0x8B),
    READ_CURRENT_SESSION_ID(0x8C),
    READ_CURRENT_SESSION_ID_RESPONSE(0x8D),
    GET_SENSOR_DETAILS(0x90),
    SENSOR_DETAILS_RESPONSE(0x91);

    private final int value;

    CgmSocpOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
