/*
 * Wraps one boxed status-icon value, which may be null. The class defines no equals, so two
 * instances compare by identity.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

public class SensorCalibrationStatusIconResponseOperand {

    private final Integer statusIconValue;

    public SensorCalibrationStatusIconResponseOperand(Integer statusIconValue) {
        this.statusIconValue = statusIconValue;
    }

    public Integer getStatusIconValue() {
        return statusIconValue;
    }
}
