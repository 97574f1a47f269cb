package com.pririrex.minimed.connect.ble.api.gatt.client;

/**
 * The link to the peer went down while the operation was pending.
 */
public class GattDisconnectedException extends com.pririrex.minimed.connect.ble.api.gatt.GattException {

    public GattDisconnectedException() {
        super();
    }

    public GattDisconnectedException(String message) {
        super(message);
    }

    public GattDisconnectedException(String message, Throwable cause) {
        super(message, cause);
    }
}
