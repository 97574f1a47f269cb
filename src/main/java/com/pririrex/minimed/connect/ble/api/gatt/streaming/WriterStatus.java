package com.pririrex.minimed.connect.ble.api.gatt.streaming;

import com.pririrex.minimed.gatts.GATT_STREAM_WRITER_STATUS_E;

/**
 * Status of a GATT stream writer, one for each constant of the native GATT_STREAM_WRITER_STATUS_E
 * in the same order.
 */
public enum WriterStatus {
    INVALID,
    NEEDS_INPUT,
    IN_PROGRESS,
    SUCCEEDED,
    FAILED;

    public static WriterStatus fromSwigEnum(GATT_STREAM_WRITER_STATUS_E status) {
        return values()[status.swigValue() - GATT_STREAM_WRITER_STATUS_E.E_GATT_STREAM_WRITER_STATUS_INVALID.swigValue()];
    }
}
