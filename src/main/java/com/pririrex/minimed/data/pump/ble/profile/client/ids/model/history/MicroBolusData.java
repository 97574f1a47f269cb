/*
 * Immutable pair of a micro bolus sequence number and its float amount, equal only when both
 * match.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import java.util.Objects;

public class MicroBolusData {

    public final int bolusNumber;
    public final float bolusAmount;

    public MicroBolusData(int bolusNumber, float bolusAmount) {
        this.bolusNumber = bolusNumber;
        this.bolusAmount = bolusAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MicroBolusData that = (MicroBolusData) o;
        // Float.compare treats NaN amounts as equal to each other and tells 0.0f apart from -0.0f,
        // in line with the boxed Float used by hashCode.
        return bolusNumber == that.bolusNumber && Float.compare(that.bolusAmount, bolusAmount) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(bolusNumber, bolusAmount);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "bolusNumber = " + bolusNumber +
                ", bolusAmount = " + bolusAmount +
                "}";
    }

}
