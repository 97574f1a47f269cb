package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

/**
 * The two 16-bit values of the early sensor calibration time response, in the order the pump
 * sends them.
 */
public class EarlySensorCalibrationTimeResponseOperand {

    private final int hours;

    private final int minutes;

    public EarlySensorCalibrationTimeResponseOperand(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }
}
