/*
 * Enumerates failure and cancellation outcomes, each with a fixed integer returned by getValue.
 * Several steps pair a FAILED code with a TIMED_OUT code one higher, as 26 and 27 do.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.common.repository.Identity;

import app.ble.util.ValueEnum;

@Identity(uuid = "f47dadeb-981a-4659-be5c-3d393e78d2b2")
public enum DiagnosticCode implements ValueEnum<Integer> {
    SECURE_SESSION_ESTABLISHMENT_FAILED(16),
    DOWNLOAD_SNAPSHOT_CONTROL_METADATA_FAILED(20),
    DOWNLOAD_REPOSITORY_LIST_REPOSITORY_FAILED(21),
    COLLECT_METADATA_SNAPSHOT_FAILED(22),
    DOWNLOAD_SNAPSHOT_CONTROL_INFO_FAILED(23),
    EMPTY_SECURE_REPOSITORY_TOKEN_LIST(24),
    BAD_SET_OF_THERAPY_TOKENS(25),
    INIT_TRANSFER_SESSION_FAILED(26),
    INIT_TRANSFER_SESSION_TIMED_OUT(27),
    SECURE_REPOSITORY_REQUEST_FAILED(28),
    SECURE_REPOSITORY_REQUEST_TIMED_OUT(29),
    NEXT_TRANSFER_BLOCK_FAILED(30),
    NEXT_TRANSFER_BLOCK_TIMED_OUT(31),
    DOWNLOAD_TRANSFER_BLOCK_FAILED(32),
    COLLECT_THERAPY_OR_TRACE_SNAPSHOT_FAILED(33),
    COLLECT_METRICS_FAILED(34),
    GET_REPOSITORY_REQUEST_STATUS_FAILED(35),
    GET_REPOSITORY_REQUEST_STATUS_TIMED_OUT(36),

    GET_PUMP_DATE_TIME_FAILED(37),

    UPLOAD_SNAPSHOT_FAILED(40),

    RESTORE_SECURE_SESSION_FAILED(51),

    CANCELLED_BY_USER(60),

    CANCELLED_BY_NEW_UPLOAD(61),

    PUMP_NOT_PAIRED(70),

    OVERALL_PUMP_COMMUNICATION_ERROR_DETECTED(71),

    PUMP_OUT_OF_RANGE(72);

    /**
     * Values are unique within this enum but overlap DevDiagnosticCode, where 16, 20 and 30 also
     * appear under other names, so a bare integer does not say which enum it came from.
     */
    private final int value;

    DiagnosticCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
