/*
 * Each flag is one bit, so 0x03 stands for MULTI_BLOCK_ENABLE together with FORCE_RE_CACHE, and
 * 0x07 sets all three.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum RequestControlFlags implements ValueEnum<Integer> {
    MULTI_BLOCK_ENABLE(0x01),
    FORCE_RE_CACHE(0x02),
    REQUESTED_INDEX_GRANULARITY(0x04);

    private final int value;

    RequestControlFlags(int code) {
        this.value = code;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
