package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * The earliest time of day at which the pump takes the next sensor calibration.
 */
@Identity(uuid = "eb0e964d-d0f8-4cc6-82e9-b3a5820b4570")
public class EarlySensorCalibrationTime {

    private final int hours;
    private final int minutes;

    public EarlySensorCalibrationTime(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EarlySensorCalibrationTime)) return false;
        EarlySensorCalibrationTime that = (EarlySensorCalibrationTime) o;
        return hours == that.hours && minutes == that.minutes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hours, minutes);
    }

    @Override
    public String toString() {
        return "EarlySensorCalibrationTime{" + hours + ":" + minutes + '}';
    }
}
