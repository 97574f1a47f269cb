package com.pririrex.minimed.connect.ble.api.gatt.server;

/**
 * The phone's GATT server could not be started or could not add its services.
 */
public class BleGattServerError extends Exception {

    public BleGattServerError(String message) {
        super(message);
    }

    public BleGattServerError(String message, Throwable cause) {
        super(message, cause);
    }
}
