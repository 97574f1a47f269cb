/*
 * Lists the reasons insulin delivery restarted, each tied to an integer from 0x01 to 0x06 with no
 * gaps. getValue returns that integer.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum InsulinDeliveryRestartedReason implements ValueEnum<Integer> {
    USER_SELECTS_RESUME(0x01),
    USER_CLEARS_ALARM(0x02),
    LGM_MANUAL_RESUME(0x03),
    LGM_AUTO_RESUME_DUE_MAX_SUSPENDED_TIME(0x04),
    LGM_AUTO_RESUME_DUE_PSG_AND_SG(0x05),
    LGM_MANUAL_RESUME_VIA_DISABLE(0x06),
    ;

    private final int value;

    InsulinDeliveryRestartedReason(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
