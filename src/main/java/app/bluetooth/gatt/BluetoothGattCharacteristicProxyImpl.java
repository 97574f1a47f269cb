/*
 * Holds one GATT characteristic in memory, with a back-link to its owning service and a list of
 * its descriptors. Descriptors are attached through addDescriptor, which also points each
 * descriptor back here. The service link is set only by a service's addCharacteristic, so both
 * links depend on going through those add methods. Equality and hashing use the UUID alone, and
 * the getters hand out the internal array and list directly.
 */
package app.bluetooth.gatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class BluetoothGattCharacteristicProxyImpl implements BluetoothGattCharacteristicProxy {
    private UUID uuid;
    private byte[] value;
    private int properties;
    private int permissions;
    private int writeType;
    private List<BluetoothGattDescriptorProxy> descriptors;
    private BluetoothGattServiceProxy service;

    /**
     * Starts with an empty value and an empty, growable descriptor list; writeType stays 0 and
     * service stays null until setWriteType or a service's addCharacteristic sets them.
     */
    public BluetoothGattCharacteristicProxyImpl(UUID uuid, int properties, int permissions) {
        this.uuid = uuid;
        this.properties = properties;
        this.permissions = permissions;
        this.value = new byte[]{};
        this.descriptors = new ArrayList<>();
    }

    /**
     * Takes permissions before properties, the reverse of the three-argument constructor; the
     * array, list and service are stored as given, so a null list here makes addDescriptor and
     * findDescriptor throw.
     */
    public BluetoothGattCharacteristicProxyImpl(UUID uuid, byte[] value, int permissions, int properties, int writeType, List<BluetoothGattDescriptorProxy> descriptors, BluetoothGattServiceProxy service) {
        this.uuid = uuid;
        this.value = value;
        this.properties = properties;
        this.permissions = permissions;
        this.writeType = writeType;
        this.descriptors = descriptors;
        this.service = service;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public int getProperties() {
        return properties;
    }

    @Override
    public void setValue(byte[] value) {
        this.value = value;
    }

    @Override
    public void setWriteType(int writeType) {
        this.writeType = writeType;
    }

    @Override
    public List<BluetoothGattDescriptorProxy> getDescriptors() {
        return descriptors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BluetoothGattCharacteristicProxyImpl that = (BluetoothGattCharacteristicProxyImpl) o;
        return Objects.equals(uuid, that.uuid);
    }

    /**
     * Casts to BluetoothGattDescriptorProxyImpl, so any other implementation throws
     * ClassCastException before the list changes; duplicates are not checked.
     */
    @Override
    public void addDescriptor(BluetoothGattDescriptorProxy descriptor) {
        ((BluetoothGattDescriptorProxyImpl) descriptor).setCharacteristic(this);
        descriptors.add(descriptor);
    }

    @Override
    public int getPermissions() {
        return permissions;
    }

    @Override
    public byte[] getValue() {
        return value;
    }

    @Override
    public int getWriteType() {
        return writeType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public BluetoothGattServiceProxy getService() {
        return service;
    }

    /**
     * Linear scan returning the first descriptor in insertion order whose UUID equals the
     * argument, or null when none matches.
     */
    @Override
    public BluetoothGattDescriptorProxy findDescriptor(UUID uuid) {
        for (BluetoothGattDescriptorProxy descriptor : descriptors) {
            if (descriptor.getUuid().equals(uuid)) {
                return descriptor;
            }
        }
        return null;
    }

    void setService(BluetoothGattServiceProxy serviceProxy) {
        this.service = serviceProxy;
    }

    /**
     * Prints only the service's UUID because the service's toString prints its characteristics,
     * which would otherwise recurse back here.
     */
    @Override
    public String toString() {
        return "BluetoothGattCharacteristicProxyImpl{" +
                "uuid=" + uuid +
                ", value=" + Arrays.toString(value) +
                ", permissions=" + permissions +
                ", properties=" + properties +
                ", writeType=" + writeType +
                ", descriptors=" + descriptors +
                ", service=" + (service != null ? service.getUuid() : "null") +
                '}';
    }
}
