/*
 * Immutable record of a time offset, a float named psgv and an integer calibration factor,
 * compared and hashed over all three.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import java.util.Objects;

public class CgmAnalyticsData {

    public final int timeOffset;

    public final float psgv;

    public final int calFactor;

    public CgmAnalyticsData(int timeOffset, float psgv, int calFactor) {
        this.timeOffset = timeOffset;
        this.psgv = psgv;
        this.calFactor = calFactor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CgmAnalyticsData that = (CgmAnalyticsData) o;
        // psgv goes through Float.compare, so two NaN values count as equal, while 0.0f and -0.0f
        // do not; this matches the boxed Float hash used in hashCode.
        return timeOffset == that.timeOffset &&
                Float.compare(that.psgv, psgv) == 0 &&
                calFactor == that.calFactor;
    }

    @Override
    public int hashCode() {
        // Hashes the boxed psgv with the same bit rules that equals applies.
        return Objects.hash(timeOffset, psgv, calFactor);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "timeOffset = " + timeOffset +
                ", psgv = " + psgv +
                ", calFactor = " + calFactor +
                "}";
    }

}
