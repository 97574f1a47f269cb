/*
 * Three shield states numbered 1 to 3; no constant has the value 0, so a raw 0 matches none of
 * them.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum AutoModeShieldState implements ValueEnum<Integer> {
    OPEN_LOOP(1),
    AUTO_BASAL_MODE(2),
    SAFE_BASAL_MODE(3);

    private final int value;

    AutoModeShieldState(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
