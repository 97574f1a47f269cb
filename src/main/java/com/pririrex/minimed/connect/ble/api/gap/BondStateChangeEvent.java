/*
 * Holds one bond-state transition of a device: previous state, current state and device address,
 * set once in the constructor, with value-based equals and hashCode and a readable toString.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import java.util.Objects;

/**
 * Event reporting the transition events of remote devices
 */
public final class BondStateChangeEvent {
    public final BondState previousBondState;
    public final BondState currentBondState;
    public final String deviceAddress;

    /**
     * Arguments run previous, current, address; the deviceMacAddress parameter is stored in
     * deviceAddress.
     */
    public BondStateChangeEvent(BondState previousBondState, BondState currentBondState, String deviceMacAddress) {
        this.previousBondState = previousBondState;
        this.currentBondState = currentBondState;
        this.deviceAddress = deviceMacAddress;
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;

        if (this == o) {
            ret = true;
        } else if (o != null && BondStateChangeEvent.class == o.getClass()) {
            BondStateChangeEvent that = (BondStateChangeEvent) o;
            // States compare by identity; Objects.equals lets a null address equal another null
            // address.
            ret = (this.previousBondState == that.previousBondState) && (this.currentBondState == that.currentBondState)
                    && Objects.equals(this.deviceAddress, that.deviceAddress);
        }

        return ret;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.previousBondState, this.currentBondState, this.deviceAddress);
    }

    @Override
    public String toString() {
        return "BondStateChangeEvent{" +
                "previousBondState=" + previousBondState +
                ", currentBondState=" + currentBondState +
                ", deviceAddress='" + deviceAddress + '\'' +
                '}';
    }
}
