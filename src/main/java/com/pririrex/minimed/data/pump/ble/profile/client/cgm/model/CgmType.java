/*
 * Enumerates sample types, each holding a fixed integer code returned by getValue. The codes run
 * from 1 to 10 with no gaps, so each constant's code equals its ordinal plus one.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

public enum CgmType implements ValueEnum<Integer> {
    CAPILLARY_WHOLE_BLOOD(1),
    CAPILLARY_PLASMA(2),
    CAPILLARY_WHOLE_BLOOD_2(3),
    VENOUS_PLASMA(4),
    ARTERIAL_WHOLE_BLOOD(5),
    ARTERIAL_PLASMA(6),
    UNDETERMINED_WHOLE_BLOOD(7),
    UNDETERMINED_PLASMA(8),
    INTERSTITIAL_FLUID(9),
    CONTROL_SOLUTION(10);

    private final int value;

    CgmType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
