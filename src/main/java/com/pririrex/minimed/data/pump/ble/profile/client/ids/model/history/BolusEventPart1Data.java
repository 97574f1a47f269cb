/*
 * Immutable first part of a bolus history event: an id, a bolus type, a fast amount, an extended
 * amount and a duration. Equality covers all five fields. The amounts are compared with
 * Float.compare and the type by enum identity.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType;

import java.util.Objects;

public class BolusEventPart1Data {

    public final int id;

    public final BolusType type;

    public final float fastBolusAmount;

    public final float extendedBolusAmount;

    public final int duration;

    public BolusEventPart1Data(int id, BolusType type, float fastBolusAmount, float extendedBolusAmount, int duration) {
        this.id = id;
        this.type = type;
        this.fastBolusAmount = fastBolusAmount;
        this.extendedBolusAmount = extendedBolusAmount;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BolusEventPart1Data that = (BolusEventPart1Data) o;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==,
        // which keeps equals consistent with hashCode.
        return id == that.id &&
                Float.compare(that.fastBolusAmount, fastBolusAmount) == 0 &&
                Float.compare(that.extendedBolusAmount, extendedBolusAmount) == 0 &&
                duration == that.duration &&
                type == that.type;
    }

    @Override
    public int hashCode() {
        // Boxes both amounts to Float, whose hash follows the same bit rules as Float.compare, so
        // objects that are equal here also hash the same.
        return Objects.hash(id, type, fastBolusAmount, extendedBolusAmount, duration);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "id = " + id +
                ", type = " + type +
                ", fastBolusAmount = " + fastBolusAmount +
                ", extendedBolusAmount = " + extendedBolusAmount +
                ", duration = " + duration +
                "}";
    }
}
