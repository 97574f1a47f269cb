package ble.model;

import bluetooth.BluetoothDeviceProxy;
import network.ConnectionManager;

import java.util.Objects;

/** Model of a BLE device. */
public class BluetoothDeviceModel {
    private String name;
    private String address;

    /**
     * The fields stay null when null is passed, and equals, hashCode and toString accept nulls.
     */
    public BluetoothDeviceModel(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /**
     * A new BluetoothDeviceProxy is built on every call. Note that the constructor takes address
     * before name, the reverse of this class's constructor.
     */
    public BluetoothDeviceProxy createRequest(ConnectionManager connectionManager) {
        return new BluetoothDeviceProxy(address, name, connectionManager);
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /**
     * Both name and address must match, so the same address under a different name counts as a
     * different device.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BluetoothDeviceModel that = (BluetoothDeviceModel) o;
        return Objects.equals(name, that.name)
               && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, address);
    }

    @Override
    public String toString() {
        return "BluetoothDeviceModel{name='" + name + "', address='" + address + "'}";
    }
}
