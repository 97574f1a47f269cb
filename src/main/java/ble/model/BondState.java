package ble.model;

import android.bluetooth.BluetoothDevice;

/**
 * Bond state of a remote device as the BLE-over-TCP peer names it (Gson, by constant name); the
 * value is Android's BluetoothDevice.BOND_* constant.
 */
public enum BondState {
    BOND_NONE(BluetoothDevice.BOND_NONE),
    BOND_BONDING(BluetoothDevice.BOND_BONDING),
    BOND_BONDED(BluetoothDevice.BOND_BONDED);

    private final int value;

    BondState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
