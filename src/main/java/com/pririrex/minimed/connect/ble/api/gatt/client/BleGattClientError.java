package com.pririrex.minimed.connect.ble.api.gatt.client;

/**
 * The GATT client failed: it could not connect, or lost its link.
 */
public class BleGattClientError extends Exception {

    public BleGattClientError(String message) {
        super(message);
    }

    public BleGattClientError(String message, Throwable cause) {
        super(message, cause);
    }
}
