/*
 * Lists the status codes a repository request can report, from 0x00 for a ready block through 0x08
 * for a missing repository.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum RepositoryRequestStatus implements ValueEnum<Integer> {
    TRANSFER_BLOCK_READY(0x00),
    TRANSFER_BLOCK_PENDING(0x01),
    UNABLE_TO_PROCESS_TRANSFER_BLOCK(0x02),
    TRANSFER_SESSION_EXPIRED(0x03),
    TRANSFER_SESSION_INVALID(0x04),
    INFO_NOT_AVAILABLE(0x05),
    BLOCK_SEQUENCE_NUMBER_INVALID(0x06),
    SECURE_SESSION_UNAVAILABLE(0x07),
    REPOSITORY_DOES_NOT_EXIST(0x08);

    private final int value;

    RepositoryRequestStatus(int code) {
        this.value = code;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
