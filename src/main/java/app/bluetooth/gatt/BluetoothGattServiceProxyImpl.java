/*
 * Holds one GATT service in memory: UUID, service type, characteristics and included services.
 * Characteristics are added through addCharacteristic, which sets each one's back-link to this
 * service. Unlike characteristics and descriptors, equality and hashing cover every field,
 * including both lists.
 */
package app.bluetooth.gatt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class BluetoothGattServiceProxyImpl implements BluetoothGattServiceProxy {
    private final UUID uuid;
    private final int serviceType;
    private final List<BluetoothGattCharacteristicProxy> characteristics;
    /**
     * Included services, filled by addIncludedService.
     */
    private final List<BluetoothGattServiceProxy> services;

    public BluetoothGattServiceProxyImpl(UUID uuid, int serviceType) {
        this.uuid = uuid;
        this.serviceType = serviceType;
        this.characteristics = new ArrayList<>();
        this.services = new ArrayList<>();
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    /**
     * Appends without a duplicate check and returns true on every call.
     */
    @Override
    public boolean addIncludedService(BluetoothGattServiceProxy characteristics) {
        this.services.add(characteristics);
        return true;
    }

    @Override
    public List<BluetoothGattCharacteristicProxy> getCharacteristics() {
        return characteristics;
    }

    /**
     * List equality compares elements in order, and characteristics compare by UUID alone, so two
     * services match when they have the same type, UUID and ordered characteristic UUIDs and
     * included services.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BluetoothGattServiceProxyImpl that = (BluetoothGattServiceProxyImpl) o;
        return serviceType == that.serviceType &&
                Objects.equals(uuid, that.uuid) &&
                Objects.equals(characteristics, that.characteristics) &&
                Objects.equals(services, that.services);
    }

    @Override
    public List<BluetoothGattServiceProxy> getIncludedServices() {
        return services;
    }

    /**
     * Calls equals on the argument, so a null UUID throws NullPointerException; otherwise returns
     * the first match in insertion order or null.
     */
    @Override
    public BluetoothGattCharacteristicProxy findCharacteristic(UUID uuid) {
        for (BluetoothGattCharacteristicProxy characteristic : characteristics) {
            if (uuid.equals(characteristic.getUuid())) {
                return characteristic;
            }
        }
        return null;
    }

    @Override
    public int getType() {
        return serviceType;
    }

    /**
     * Requires a BluetoothGattCharacteristicProxyImpl (anything else throws ClassCastException)
     * and sets its service link before appending.
     */
    @Override
    public void addCharacteristic(BluetoothGattCharacteristicProxy characteristic) {
        ((BluetoothGattCharacteristicProxyImpl) characteristic).setService(this);
        this.characteristics.add(characteristic);
    }

    /**
     * Built from the mutable lists, so the hash changes whenever a characteristic or included
     * service is added; don't mutate a service while it sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uuid, serviceType, characteristics, services);
    }

    @Override
    public String toString() {
        return "BluetoothGattServiceProxyImpl{" +
                "uuid=" + uuid +
                ", serviceType=" + serviceType +
                ", characteristics=" + characteristics +
                ", services=" + services +
                '}';
    }
}
