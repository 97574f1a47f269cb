package com.pririrex.minimed.connect.ble.api.gap;

/**
 * The GAP peripheral could not do what was asked: no adapter or advertiser, no multiple
 * advertisement support, or advertising failed to start or was not started.
 */
public class BleGapPeripheralError extends RuntimeException {

    public BleGapPeripheralError(String message) {
        super(message);
    }
}
