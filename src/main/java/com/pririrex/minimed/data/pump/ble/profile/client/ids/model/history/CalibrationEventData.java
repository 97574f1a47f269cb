/*
 * Immutable pair of a time offset and a blood glucose measurement taken for calibration, equal
 * only when both ints match and hashed from both.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import java.util.Objects;

public class CalibrationEventData {

    public final int timeOffset;
    public final int bgMeasurement;

    public CalibrationEventData(int timeOffset, int bgMeasurement) {
        this.timeOffset = timeOffset;
        this.bgMeasurement = bgMeasurement;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CalibrationEventData that = (CalibrationEventData) o;
        // Both fields must match; a calibration at the same offset but with a different
        // measurement is a different value.
        return timeOffset == that.timeOffset && bgMeasurement == that.bgMeasurement;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeOffset, bgMeasurement);
    }

    @Override
    public String toString() {
        // getSimpleName follows the runtime class, so the printed label is always the class's own
        // name.
        return getClass().getSimpleName() + "{" +
                "timeOffset = " + timeOffset +
                ", bgMeasurement = " + bgMeasurement +
                "}";
    }

}
