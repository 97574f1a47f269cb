/*
 * Immutable pair of a time offset and a blood glucose value, equal only when both ints match.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import java.util.Objects;

public class BgReadingData {

    public final int timeOffset;

    public final int bgValue;

    public BgReadingData(int timeOffset, int bgValue) {
        this.timeOffset = timeOffset;
        this.bgValue = bgValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BgReadingData that = (BgReadingData) o;
        // Compares by plain int equality, so two readings at the same offset but with different
        // values are not equal.
        return timeOffset == that.timeOffset && bgValue == that.bgValue;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal readings always give equal
        // hashes.
        return Objects.hash(timeOffset, bgValue);
    }

    @Override
    public String toString() {
        return "BgReadingData{" +
                "timeOffset=" + timeOffset +
                ", bgValue=" + bgValue +
                '}';
    }

}
