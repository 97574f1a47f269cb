/*
 * Immutable wrapper around one InsulinDeliveryStoppedReason, equal to another instance only when
 * both hold the same reason.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryStoppedReason;

import java.util.Objects;

public class InsulinDeliveryStoppedEventData {

    public final InsulinDeliveryStoppedReason insulinDeliveryStoppedReason;

    public InsulinDeliveryStoppedEventData(InsulinDeliveryStoppedReason insulinDeliveryStoppedReason) {
        this.insulinDeliveryStoppedReason = insulinDeliveryStoppedReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InsulinDeliveryStoppedEventData that = (InsulinDeliveryStoppedEventData) o;
        // Compares enum constants by identity, so a null reason equals only another null reason.
        return insulinDeliveryStoppedReason == that.insulinDeliveryStoppedReason;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the single value in an array, so a null reason still hashes without
        // throwing.
        return Objects.hash(insulinDeliveryStoppedReason);
    }

    @Override
    public String toString() {
        return "InsulinDeliveryStoppedEventData{" +
                "insulinDeliveryStoppedReason=" + insulinDeliveryStoppedReason +
                '}';
    }

}
