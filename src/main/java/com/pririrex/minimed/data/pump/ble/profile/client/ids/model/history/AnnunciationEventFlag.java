/*
 * Bit masks for an annunciation event's flags: six bits mark which auxiliary info values are
 * present and one marks a silenced alert.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import app.ble.util.ValueEnum;

public enum AnnunciationEventFlag implements ValueEnum<Integer> {

    AUXINFO1_PRESENT(0x0001),
    AUXINFO2_PRESENT(0x0002),
    AUXINFO3_PRESENT(0x0004),
    AUXINFO4_PRESENT(0x0008),
    AUXINFO5_PRESENT(0x0010),
    AUXINFO6_PRESENT(0x0020),
    /**
     * 0x0040 is the seventh bit, just above the six presence bits.
     */
    ALERT_SILENCED(0x0040);

    private final int value;

    AnnunciationEventFlag(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
