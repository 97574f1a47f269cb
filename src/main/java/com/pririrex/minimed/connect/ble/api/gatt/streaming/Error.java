package com.pririrex.minimed.connect.ble.api.gatt.streaming;

import com.pririrex.minimed.gatts.GATT_STREAM_ERROR_E;

/**
 * Error of a GATT stream reader or writer, one for each constant of the native
 * GATT_STREAM_ERROR_E in the same order.
 */
public enum Error {
    INVALID,
    NO_ERROR,
    PARAMETERS_INVALID,
    MESSAGE_CAPACITY_NOT_SUPPORTED,
    WINDOW_CORRUPTED,
    MESSAGE_INVALID,
    TRUNCATED,
    PAUSED,
    RESUMED_STATE_CORRUPTED,
    RESUMED_INPUT_CORRUPTED;

    public static Error fromSwigEnum(GATT_STREAM_ERROR_E error) {
        return values()[error.swigValue() - GATT_STREAM_ERROR_E.E_GATT_STREAM_ERROR_INVALID.swigValue()];
    }
}
