package com.pririrex.minimed.connect.ble.api.gatt.client;

/**
 * The GATT client was closed (status 259) while the operation was pending.
 */
public class GattClosedException extends com.pririrex.minimed.connect.ble.api.gatt.GattException {

    public GattClosedException() {
        super();
    }

    public GattClosedException(String message) {
        super(message);
    }

    public GattClosedException(String message, Throwable cause) {
        super(message, cause);
    }
}
