package app.ble.characteristic;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;

/**
 * Characteristic specific GATT events callback
 */
public interface CharacteristicEventHandler {

    void onStateChanged(int state);

    /**
     * The interface fixes no meaning for the boolean results. Callers and implementations must
     * agree on it themselves.
     */
    boolean onDescriptorWrite(BluetoothGattCharacteristicProxy descriptor, int status);

    boolean onCharacteristicWrite(BluetoothGattDescriptorProxy characteristic, int status);

    void onMtuChanged(int value, int auth);

    boolean onDescriptorNotified(BluetoothGattCharacteristicProxy descriptor);

    boolean onDescriptorRead(BluetoothGattCharacteristicProxy descriptor, int status);

    boolean onCharacteristicRead(BluetoothGattDescriptorProxy descriptor,
                                 int status);

    void onReset();

}
