/*
 * Lists the reasons insulin delivery stopped with their integer values. The values run 0x01 to
 * 0x05 and then jump to 0x0A for the last constant.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum InsulinDeliveryStoppedReason implements ValueEnum<Integer> {
    ALARM_SUSPENDED(0x01),
    USER_SUSPENDED(0x02),
    AUTO_SUSPENDED(0x03),
    LOW_SG_SUSPENDED(0x04),
    NOT_SEATED(0x05),
    PLGM_ON_LOW_SG_SUSPENDED(0x0A),
    ;

    private final int value;

    InsulinDeliveryStoppedReason(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
