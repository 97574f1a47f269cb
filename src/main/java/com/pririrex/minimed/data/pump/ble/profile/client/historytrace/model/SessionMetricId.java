package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

/**
 * Represents the different session metrics.
 *
 */
public enum SessionMetricId implements ValueEnum<Integer> {

    /** Metric for transfer block creation */
    TRANSFER_BLOCK_CREATION(0),
    /**
     * INVALID is 0b11111111, that is 255 with all eight low bits set, while
     * TRANSFER_BLOCK_CREATION is 0.
     */
    INVALID(0b11111111);

    private final int value;

    SessionMetricId(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }

}
