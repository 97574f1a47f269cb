package com.pririrex.minimed.connect.ble.api.gatt.server;

/**
 * The GATT server could not be started or a service could not be added to it.
 */
public class BleGattServerError extends Exception {

    public BleGattServerError(String message) {
        super(message);
    }

    public BleGattServerError(String message, Throwable cause) {
        super(message, cause);
    }
}
