/*
 * Enumerates six readiness states with consecutive values 0 to 5; each value stands alone rather
 * than as a bit flag, and getValue returns it.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum AutoModeReadinessState implements ValueEnum<Integer> {
    NO_ACTION_REQUIRED(0),
    BG_REQUIRED(1),
    PROCESSING_BG(2),
    WAIT_TO_ENTER_BG(3),
    CALIBRATION_REQUIRED(4),
    BG_RECOMMENDED(5);

    private final int value;

    AutoModeReadinessState(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
