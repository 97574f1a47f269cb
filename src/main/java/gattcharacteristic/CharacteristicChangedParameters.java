package gattcharacteristic;

import android.annotation.SuppressLint;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import ble.model.BluetoothDeviceModel;

/**
 * The client to notify, the changed characteristic (with its value) and whether the client must
 * confirm (indication rather than notification).
 */
@SuppressLint("UnknownNullness")
public class CharacteristicChangedParameters {
    private final BluetoothDeviceModel device;
    private final BluetoothGattCharacteristicProxy characteristic;
    private final boolean confirm;

    public CharacteristicChangedParameters(BluetoothDeviceModel device, BluetoothGattCharacteristicProxy characteristic, boolean confirm) {
        this.device = device;
        this.characteristic = characteristic;
        this.confirm = confirm;
    }

    public BluetoothDeviceModel getDevice() {
        return device;
    }

    public BluetoothGattCharacteristicProxy getCharacteristic() {
        return characteristic;
    }

    public boolean isConfirm() {
        return confirm;
    }
}
