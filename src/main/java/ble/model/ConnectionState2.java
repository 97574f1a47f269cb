package ble.model;

import android.bluetooth.BluetoothProfile;

/**
 * Connection state as the BLE-over-TCP peer names it (Gson, by constant name); the value is
 * Android's BluetoothProfile.STATE_* constant.
 */
public enum ConnectionState2 {
    STATE_DISCONNECTED(BluetoothProfile.STATE_DISCONNECTED),
    STATE_CONNECTING(BluetoothProfile.STATE_CONNECTING),
    STATE_CONNECTED(BluetoothProfile.STATE_CONNECTED),
    STATE_DISCONNECTING(BluetoothProfile.STATE_DISCONNECTING);

    private final int value;

    ConnectionState2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
