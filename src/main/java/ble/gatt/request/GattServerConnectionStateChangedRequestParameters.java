/*
 * Parameters of a GATT server connection-state change that hold a device and a status, both read
 * only through getters. equals, hashCode and toString are all built from those two fields, and the
 * state slot is null in every instance.
 */
package ble.gatt.request;

import java.util.Objects;

import ble.model.BluetoothDeviceModel;
import ble.model.ConnectionState2;
import ble.model.GattStatusModel;

public class GattServerConnectionStateChangedRequestParameters {
    private BluetoothDeviceModel device;
    private GattStatusModel status;

    /**
     * Returns the stored device, not a separate identifier.
     */
    public BluetoothDeviceModel getActionId() {
        return device;
    }

    // The new state is not stored, so this is always null.
    public ConnectionState2 getActionParameters() {
        return null;
    }

    public GattStatusModel getStatus() {
        return status;
    }

    /**
     * Two instances are equal when their devices and statuses are equal, with null matching null;
     * the getClass check keeps a subclass instance from equalling a base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GattServerConnectionStateChangedRequestParameters that = (GattServerConnectionStateChangedRequestParameters) o;
        return Objects.equals(device, that.device) &&
                Objects.equals(status, that.status);
    }

    /**
     * Hashes the two fields that equals compares, with a constant null between them, so equal
     * objects always produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(device, null, status);
    }

    /**
     * Prints newState as the literal text null for every instance.
     */
    @Override
    public String toString() {
        return "GattServerConnectionStateChangedRequestParameters{" +
                "device=" + device +
                ", newState=" + null +
                ", status=" + status +
                '}';
    }
}
