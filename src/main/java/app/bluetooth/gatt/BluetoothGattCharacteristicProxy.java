/*
 * Abstracts a GATT characteristic: its UUID, property and permission bit fields, byte value, write
 * type, owning service and attached descriptors, with lookup of a descriptor by UUID.
 */
package app.bluetooth.gatt;

import java.util.List;
import java.util.UUID;

public interface BluetoothGattCharacteristicProxy {
    UUID getUuid();

    int getPermissions();

    void setValue(byte[] value);

    void setWriteType(int writeType);

    List<BluetoothGattDescriptorProxy> getDescriptors();

    void addDescriptor(BluetoothGattDescriptorProxy descriptor);

    int getProperties();

    byte[] getValue();

    int getWriteType();

    BluetoothGattServiceProxy getService();

    BluetoothGattDescriptorProxy findDescriptor(UUID uuid);
}
