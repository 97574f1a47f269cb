/*
 * Immutable value holding one int icon code for sensor calibration status; two instances are equal
 * exactly when their codes match, and hashing and toString are built from that same code.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.DoNotObfuscate;
import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

@Identity(uuid = "f1353b35-8bda-4beb-9eea-cda0fabf99ec")
@DoNotObfuscate
public class SensorCalibrationStatusIcon {

    private final int sensorCalibrationIconValue;

    public SensorCalibrationStatusIcon(int sensorCalibrationIconValue) {
        this.sensorCalibrationIconValue = sensorCalibrationIconValue;
    }

    public int getSensorCalibrationIcon() {
        return sensorCalibrationIconValue;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        SensorCalibrationStatusIcon other = (SensorCalibrationStatusIcon) that;
        return sensorCalibrationIconValue == other.sensorCalibrationIconValue;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the single int in an array, so the hash is 31 plus the code (code 2
        // gives 33); it stays consistent with equals because both use only this field.
        return Objects.hash(sensorCalibrationIconValue);
    }

    @Override
    public String toString() {
        return "SensorCalibrationStatusIcon{" +
                "sensorCalibrationIconValue=" + sensorCalibrationIconValue +
                '}';
    }
}
