/*
 * Reference time record that adds a time zone offset and a daylight saving offset to the inherited
 * recording reason and date time. It is compared, hashed and printed over all four fields.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

import java.util.Objects;

public class ReferenceTimeData extends BaseReferenceTimeData {

    /**
     * Stored as plain ints with no conversion here, so their units are whatever the decoder passes
     * in.
     */
    public final int timeZoneOffset;
    public final int dstOffset;

    public ReferenceTimeData(int recordingReasonValue, DateTime dateTime, int timeZoneOffset, int dstOffset) {
        super(recordingReasonValue, dateTime);
        this.timeZoneOffset = timeZoneOffset;
        this.dstOffset = dstOffset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReferenceTimeData that = (ReferenceTimeData) o;
        // Uses the raw recording reason number, so records whose differing unknown reasons both
        // read as UNDETERMINED still compare unequal.
        return recordingReasonValue == that.recordingReasonValue &&
                timeZoneOffset == that.timeZoneOffset &&
                dstOffset == that.dstOffset &&
                Objects.equals(dateTime, that.dateTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal records always share a hash.
        return Objects.hash(recordingReasonValue, dateTime, timeZoneOffset, dstOffset);
    }

    @Override
    public String toString() {
        return "ReferenceTimeData{" +
                "recordingReasonValue=" + recordingReasonValue +
                ", dateTime=" + dateTime +
                ", timeZoneOffset=" + timeZoneOffset +
                ", dstOffset=" + dstOffset +
                '}';
    }

}
