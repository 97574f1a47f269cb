package com.pririrex.minimed.connect.ble.proxy.ble.server;

/**
 * The platform could not open a GATT server (BluetoothManager.openGattServer gave none).
 */
public class GattServerOpeningException extends Exception {

    public GattServerOpeningException() {
        super("GATT server could not be opened");
    }
}
