/*
 * Holds one GATT descriptor in memory with its UUID, permission bits, current byte value and a
 * link to its characteristic. The link is filled in by the characteristic's addDescriptor through
 * the package-private setter. Equality and hashing use only the UUID.
 */
package app.bluetooth.gatt;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public class BluetoothGattDescriptorProxyImpl implements BluetoothGattDescriptorProxy {
    private UUID uuid;
    private byte[] value;
    private int permissions;
    private BluetoothGattCharacteristicProxy characteristic;

    /**
     * The value starts as an empty array and the characteristic stays null until the descriptor is
     * added to one.
     */
    public BluetoothGattDescriptorProxyImpl(UUID uuid, int permissions) {
        this.uuid = uuid;
        this.permissions = permissions;
        this.value = new byte[]{};
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public int getPermissions() {
        return permissions;
    }

    @Override
    public void setValue(byte[] descriptorValue) {
        this.value = descriptorValue;
    }

    @Override
    public BluetoothGattCharacteristicProxy getCharacteristic() {
        return characteristic;
    }

    void setCharacteristic(BluetoothGattCharacteristicProxy characteristic) {
        this.characteristic = characteristic;
    }

    /**
     * Descriptors with the same UUID are equal even when attached to different characteristics.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BluetoothGattDescriptorProxyImpl that = (BluetoothGattDescriptorProxyImpl) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public byte[] getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    /**
     * Prints only the characteristic's UUID, since the characteristic's toString lists its
     * descriptors and would recurse.
     */
    @Override
    public String toString() {
        return "BluetoothGattDescriptorProxyImpl{" +
                "uuid=" + uuid +
                ", value=" + Arrays.toString(value) +
                ", permissions=" + permissions +
                ", characteristic=" + (characteristic != null ? characteristic.getUuid() : "null") +
                '}';
    }
}
