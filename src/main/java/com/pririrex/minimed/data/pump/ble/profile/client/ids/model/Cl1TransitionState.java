/*
 * Five transition states with consecutive values 0 to 4; each is a single value rather than a flag
 * bit, and getValue returns that number.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum Cl1TransitionState implements ValueEnum<Integer> {
    INTO_SI_PASS(0),
    OUT_USER_OVERRIDE(1),
    OUT_ALARM(2),
    OUT_TIMEOUT_SAFE_BASAL(3),
    OUT_HIGH_SG(4);

    private final int value;

    Cl1TransitionState(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
