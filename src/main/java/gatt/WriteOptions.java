package gatt;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.util.ValueEnum;

/**
 * How a characteristic value is written; getValue is the Android write type.
 */
public enum WriteOptions implements ValueEnum<Integer> {
    DEFAULT(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT),
    NO_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE),
    SIGNED(BluetoothGattCharacteristic.WRITE_TYPE_SIGNED);

    private final int value;

    WriteOptions(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
