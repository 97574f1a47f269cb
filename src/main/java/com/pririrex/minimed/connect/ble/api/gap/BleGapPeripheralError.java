package com.pririrex.minimed.connect.ble.api.gap;

/**
 * Advertising as a BLE peripheral failed or is not possible on this phone.
 */
public class BleGapPeripheralError extends RuntimeException {

    public BleGapPeripheralError(String message) {
        super(message);
    }
}
