package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

/**
 * No acknowledgement came within the time the stream writer allows: the round ends and the
 * writer sends again.
 */
public class ReceiveTimeoutException extends Exception {

    public ReceiveTimeoutException() {
        super("No message received within timeout");
    }
}
