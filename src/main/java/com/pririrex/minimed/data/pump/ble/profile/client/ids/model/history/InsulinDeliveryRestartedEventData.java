/*
 * Immutable wrapper around one InsulinDeliveryRestartedReason, equal to another instance only when
 * both hold the same reason.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryRestartedReason;

import java.util.Objects;

public class InsulinDeliveryRestartedEventData {

    public final InsulinDeliveryRestartedReason insulinDeliveryRestartedReason;

    public InsulinDeliveryRestartedEventData(InsulinDeliveryRestartedReason insulinDeliveryRestartedReason) {
        this.insulinDeliveryRestartedReason = insulinDeliveryRestartedReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InsulinDeliveryRestartedEventData that = (InsulinDeliveryRestartedEventData) o;
        // Compares enum constants by identity, so a null reason equals only another null reason.
        return insulinDeliveryRestartedReason == that.insulinDeliveryRestartedReason;
    }

    @Override
    public int hashCode() {
        // Objects.hash with a single argument wraps it in an array, so the result is not the
        // reason's own hashCode, but it is stable for equal reasons and works for null.
        return Objects.hash(insulinDeliveryRestartedReason);
    }

    @Override
    public String toString() {
        return "InsulinDeliveryRestartedEventData{" +
                "insulinDeliveryRestartedReason=" + insulinDeliveryRestartedReason +
                '}';
    }

}
