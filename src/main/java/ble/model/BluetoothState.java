package ble.model;

import android.bluetooth.BluetoothAdapter;

/**
 * Local adapter state as the BLE-over-TCP peer names it (Gson, by constant name); the value is
 * Android's BluetoothAdapter.STATE_* constant.
 */
public enum BluetoothState {
    STATE_OFF(BluetoothAdapter.STATE_OFF),
    STATE_TURNING_ON(BluetoothAdapter.STATE_TURNING_ON),
    STATE_ON(BluetoothAdapter.STATE_ON),
    STATE_TURNING_OFF(BluetoothAdapter.STATE_TURNING_OFF);

    private final int value;

    BluetoothState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
