package app.ble.characteristic;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import java.util.UUID;

/**
 * Abstracts the GATT link that a characteristic client works over. It looks up a characteristic by
 * service and characteristic UUIDs, registers an event handler, toggles notifications, and starts
 * reads and writes of characteristics and descriptors. Every operation may throw GattException.
 * GattCharacteristicClient expects read and write results to come back through the handler given
 * to setCallback.
 */
public interface GattConnection {
    BluetoothGattCharacteristicProxy getCharacteristic(UUID service, UUID characteristic) throws GattException;
    void setCallback(CharacteristicEventHandler callback);
    void setCharacteristicNotification(BluetoothGattCharacteristicProxy characteristicProxy, boolean enable) throws GattException;
    void readCharacteristic(BluetoothGattCharacteristicProxy characteristic) throws GattException;
    void writeCharacteristic(BluetoothGattCharacteristicProxy characteristic) throws GattException;
    void readDescriptor(BluetoothGattDescriptorProxy descriptor) throws GattException;
    void writeDescriptor(BluetoothGattDescriptorProxy descriptor) throws GattException;
}
