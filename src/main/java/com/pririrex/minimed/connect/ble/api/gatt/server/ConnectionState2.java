/*
 * Two connection states, used by DeviceState to tag a device address.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

public enum ConnectionState2 {
    CONNECTED,
    DISCONNECTED,
}
