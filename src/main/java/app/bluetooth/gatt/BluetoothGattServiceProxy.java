/*
 * Abstracts a GATT service: UUID, type, its characteristics and included services, with lookup of
 * a characteristic by UUID.
 */
package app.bluetooth.gatt;

import java.util.List;
import java.util.UUID;

public interface BluetoothGattServiceProxy {
    UUID getUuid();

    boolean addIncludedService(BluetoothGattServiceProxy characteristics);

    List<BluetoothGattCharacteristicProxy> getCharacteristics();

    List<BluetoothGattServiceProxy> getIncludedServices();

    BluetoothGattCharacteristicProxy findCharacteristic(UUID uuid);

    int getType();

    void addCharacteristic(BluetoothGattCharacteristicProxy characteristic);
}
