/*
 * Declares the callbacks that a characteristic-specific handler receives for GATT events:
 * connection and state changes, descriptor and characteristic reads and writes, notifications, and
 * a reset. The boolean returns are defined by each implementation, which none of the shown code
 * includes.
 */
package app.ble.characteristic;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;

/**
 * Characteristic specific GATT events callback
 */
public interface CharacteristicEventHandler {

    void onStateChanged(int state);

    boolean onDescriptorWrite(BluetoothGattDescriptorProxy descriptor, int status);

    boolean onCharacteristicWrite(BluetoothGattCharacteristicProxy characteristic, int status);

    void onConnectionStateChange(int status, int newState);

    boolean onCharacteristicNotified(BluetoothGattCharacteristicProxy characteristic);

    boolean onDescriptorRead(BluetoothGattDescriptorProxy descriptor, int status);

    boolean onCharacteristicRead(BluetoothGattCharacteristicProxy characteristic,
                                 int status);

    void onReset();

}
