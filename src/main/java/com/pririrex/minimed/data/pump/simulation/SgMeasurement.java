/*
 * Holds one simulated sensor glucose reading (its status, glucose value, trend value and
 * timestamp) and turns the status into the sensor message state shown for it. The nested status
 * enum gives each status an integer code through ValueEnum.
 */
package com.pririrex.minimed.data.pump.simulation;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorMessageState;

import app.ble.util.ValueEnum;

class SgMeasurement {

    final SensorStatus sensorStatus;
    final float glucose;
    final float trendInfo;
    final long timestamp;

    SgMeasurement(SensorStatus sensorStatus, float glucose, float trendInfo, long timestamp) {
        this.sensorStatus = sensorStatus;
        this.glucose = glucose;
        this.trendInfo = trendInfo;
        this.timestamp = timestamp;
    }

    /**
     * Each status that carries a message gets its own state, except the two below-limit statuses,
     * which both map to SG_BELOW_LOWER_LIMIT. A null sensorStatus makes the switch throw
     * NullPointerException.
     */
    SensorMessageState getSensorMessage() {
        switch (sensorStatus) {
            case INITIALIZING: //warm up
                return SensorMessageState.WARM_UP;
            case CALIBRATION_NEEDED: //calibration required
                return SensorMessageState.CALIBRATION_REQUIRED;
            case CALIBRATION_PENDING: //calibrating
                return SensorMessageState.CALIBRATING;
            case VALUE_ABOVE_400: //above upper limit
                return SensorMessageState.SG_ABOVE_UPPER_LIMIT;
            case VALUE_BELOW_40:
            case VALUE_BELOW_BOTTOM: //below lower limit
                return SensorMessageState.SG_BELOW_LOWER_LIMIT;
            case EOL_REACHED: //change sensor
                return SensorMessageState.CHANGE_SENSOR;
            case SENSOR_CONNECTED: //sensor connected
                return SensorMessageState.SENSOR_CONNECTED;
        }
        // Only SG_AVAILABLE gets here, since it is the one constant with no case above.
        return SensorMessageState.NO_MESSAGE;
    }

    /**
     * SG_AVAILABLE has code 0x0000 and every message status has a code of the form 0x03xx.
     * getValue returns the code boxed as an Integer.
     */
    enum SensorStatus implements ValueEnum<Integer> {

        SG_AVAILABLE(0x0000), //no messages
        INITIALIZING(0x0301), //warm up
        CALIBRATION_NEEDED(0x0302), //calibration required
        EOL_REACHED(0x0306), //change sensor
        VALUE_ABOVE_400(0x0308), //above upper limit
        VALUE_BELOW_40(0x0309), //below lower limit
        CALIBRATION_PENDING(0x030A), //calibrating
        SENSOR_CONNECTED(0x030C), //sensor connected
        VALUE_BELOW_BOTTOM(0x030D), //below lower limit
        ;

        private final int value;

        SensorStatus(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }
}
