/*
 * Value holder for one GATT characteristic: its uuid, the owning service's uuid, a value kept as a
 * string, write type, properties, permissions and descriptor list. Equality, hashing and the text
 * form all cover the same seven fields.
 */
package ble.model;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class BluetoothGattCharacteristicModel {
    private UUID uuid;
    private String value;
    /**
     * Boxed Integers, so an unset field is null, distinct from 0, and comparisons go through
     * Objects.equals.
     */
    private Integer writeType;
    private Integer properties;
    private Integer permissions;
    private List<GattDescriptorModel> descriptors;
    private UUID serviceUuid;

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BluetoothGattCharacteristicModel that = (BluetoothGattCharacteristicModel) o;
        // The descriptors compare by List.equals, which needs the same order. GattDescriptorModel
        // does not override equals, so its elements match only by identity.
        return Objects.equals(uuid, that.uuid)
               && Objects.equals(value, that.value)
               && Objects.equals(writeType, that.writeType)
               && Objects.equals(properties, that.properties)
               && Objects.equals(permissions, that.permissions)
               && Objects.equals(descriptors, that.descriptors)
               && Objects.equals(serviceUuid, that.serviceUuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal models hash alike.
        return Objects.hash(
            uuid, value, writeType, properties, permissions, descriptors, serviceUuid);
    }

    @Override
    public String toString() {
        // The label reads serviceUUID although the field is serviceUuid. uuid, value and
        // serviceUuid are quoted, and a null prints as null.
        return "BluetoothGattCharacteristicModel" + "{"
               + "uuid='" + uuid + "'"
               + ", value='" + value + "'"
               + ", writeType=" + writeType
               + ", properties=" + properties
               + ", permissions=" + permissions
               + ", descriptors=" + descriptors
               + ", serviceUUID='" + serviceUuid + "'"
               + "}";
    }
}
