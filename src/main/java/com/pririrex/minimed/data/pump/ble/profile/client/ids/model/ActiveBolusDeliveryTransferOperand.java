/*
 * Wraps a single bolus id as a value object: equals and hashCode depend only on bolusId, so two
 * instances built with the same id are equal and hash alike, for example as set members or map
 * keys.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import java.util.Objects;

public class ActiveBolusDeliveryTransferOperand {
    private final int bolusId;

    public ActiveBolusDeliveryTransferOperand(int bolusId) {
        this.bolusId = bolusId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActiveBolusDeliveryTransferOperand that = (ActiveBolusDeliveryTransferOperand) o;
        return bolusId == that.bolusId;
    }

    public int getBolusId() {
        return bolusId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(bolusId);
    }
}
