package com.pririrex.minimed.connect.ble.api.gatt;

/**
 * The client's own timeout (status 258) ran out before the stack answered.
 */
public class GattTimeoutException extends GattException {

    public GattTimeoutException() {
        super();
    }

    public GattTimeoutException(String message) {
        super(message);
    }

    public GattTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
