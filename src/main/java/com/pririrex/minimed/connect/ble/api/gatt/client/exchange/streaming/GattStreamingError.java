package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

/**
 * The stream reader or writer refused a step (start, input, message or acknowledgement); the
 * message names its status and error.
 */
public class GattStreamingError extends Exception {

    public GattStreamingError(String message) {
        super(message);
    }
}
