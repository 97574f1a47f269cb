package com.pririrex.minimed.connect.ble.api.gatt;

/**
 * A GATT operation failed or could not be started.
 */
public class GattException extends Exception {

    public GattException() {
        super();
    }

    public GattException(String message) {
        super(message);
    }

    public GattException(String message, Throwable cause) {
        super(message, cause);
    }
}
