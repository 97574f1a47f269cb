/*
 * Immutable record of a sensor glucose measurement: a time offset, a glucose value, an isig value
 * and a counter named vCounter, all as ints and all part of equality.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import java.util.Objects;

public class SgMeasurementData {

    public final int timeOffset;

    public final int sgValue;

    public final int isig;

    public final int vCounter;

    public SgMeasurementData(int timeOffset, int sgValue, int isig, int vCounter) {
        this.timeOffset = timeOffset;
        this.sgValue = sgValue;
        this.isig = isig;
        this.vCounter = vCounter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SgMeasurementData that = (SgMeasurementData) o;
        // All four ints must match, so the same glucose value at the same offset with a different
        // isig or vCounter is a different measurement.
        return timeOffset == that.timeOffset &&
                sgValue == that.sgValue &&
                isig == that.isig &&
                vCounter == that.vCounter;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields that equals compares, which keeps equal measurements in the
        // same hash bucket.
        return Objects.hash(timeOffset, sgValue, isig, vCounter);
    }

    @Override
    public String toString() {
        return "SgMeasurementData{" +
                "timeOffset=" + timeOffset +
                ", sgValue=" + sgValue +
                ", isig=" + isig +
                ", vCounter=" + vCounter +
                '}';
    }

}
