/*
 * Each constant is one bit (1, 2, 4, 8), so a mask such as 0x05 stands for TRANSFER_ID_AVAILABLE
 * together with TOTAL_TRANSFER_BLOCKS_REPORTED.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum RepositoryStatusFlags implements ValueEnum<Integer> {
    TRANSFER_ID_AVAILABLE(0x01),
    ADDITIONAL_TRANSFER_BLOCK_AVAILABLE(0x02),
    TOTAL_TRANSFER_BLOCKS_REPORTED(0x04),
    RE_CACHE_RESULT(0x08);

    private final int value;

    RepositoryStatusFlags(int code) {
        this.value = code;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
