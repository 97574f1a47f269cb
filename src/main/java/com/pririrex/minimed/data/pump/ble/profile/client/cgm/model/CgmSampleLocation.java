/*
 * Sample locations with integer codes 1 to 5, plus 15 for NOT_AVAILABLE, all returned by getValue.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

public enum CgmSampleLocation implements ValueEnum<Integer> {

    FINGER(1),
    ALTERNATE_SITE_TEST(2),
    EARLOBE(3),
    CONTROL_SOLUTION(4),
    SUBCUTANEOUS_TISSUE(5),
    NOT_AVAILABLE(15);

    private final int value;

    CgmSampleLocation(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }

}
