package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

/**
 * The stream writer waits for no acknowledgement now: the round ends and writing goes on.
 */
public class NothingToReceiveException extends Exception {

    public NothingToReceiveException() {
        super("Nothing to receive");
    }
}
