/*
 * Immutable wrapper around a food amount stored as an Sfloat, compared and hashed through that
 * value.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.utilities.parsing.Sfloat;

import java.util.Objects;

public class MealData {

    public final Sfloat foodAmount;

    public MealData(Sfloat foodAmount) {
        this.foodAmount = foodAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MealData mealData = (MealData) o;
        // Objects.equals treats two nulls as equal and otherwise defers to Sfloat's own equals, so
        // equality depends on how Sfloat defines it.
        return Objects.equals(foodAmount, mealData.foodAmount);
    }

    @Override
    public int hashCode() {
        return Objects.hash(foodAmount);
    }

    @Override
    public String toString() {
        return "MealData{" +
                "foodAmount=" + foodAmount +
                '}';
    }

}
