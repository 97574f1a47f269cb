/*
 * Immutable pair of a device address and its ConnectionState2. Equality and hash code use both
 * fields, so one address in two different states gives two unequal values. Null fields compare and
 * hash without error.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import java.util.Objects;

public class DeviceState {

    private final String address;
    private final ConnectionState2 state;

    public DeviceState(String address, ConnectionState2 state) {
        this.address = address;
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public ConnectionState2 getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceState that = (DeviceState) o;
        return Objects.equals(address, that.address) && state == that.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, state);
    }
}
