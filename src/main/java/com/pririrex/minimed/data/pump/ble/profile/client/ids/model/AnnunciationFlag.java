/*
 * Defines eight one-bit flags in bits 0 to 7, so any combination fits in one byte-wide mask; for
 * example, ANNUNCIATION_PRESENT with ALERT_SILENCED gives 0x81.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum AnnunciationFlag implements ValueEnum<Integer> {
    ANNUNCIATION_PRESENT(1 << 0),
    AUXINFO1_PRESENT(1 << 1),
    AUXINFO2_PRESENT(1 << 2),
    AUXINFO3_PRESENT(1 << 3),
    AUXINFO4_PRESENT(1 << 4),
    AUXINFO5_PRESENT(1 << 5),
    AUXINFO6_PRESENT(1 << 6),
    ALERT_SILENCED(1 << 7);

    private final int value;

    AnnunciationFlag(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
