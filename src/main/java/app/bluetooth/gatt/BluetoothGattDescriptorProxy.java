/*
 * Abstracts a GATT descriptor: UUID, permissions, byte value and owning characteristic.
 */
package app.bluetooth.gatt;

import java.util.UUID;

public interface BluetoothGattDescriptorProxy {
    UUID getUuid();

    int getPermissions();

    void setValue(byte[] value);

    BluetoothGattCharacteristicProxy getCharacteristic();

    byte[] getValue();
}
