/*
 * Reference time record with only the inherited recording reason and date time fields, compared,
 * hashed and printed over those two.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

import java.util.Objects;

public class NgpReferenceTimeData extends BaseReferenceTimeData {

    public NgpReferenceTimeData(int recordingReasonValue, DateTime dateTime) {
        super(recordingReasonValue, dateTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NgpReferenceTimeData that = (NgpReferenceTimeData) o;
        // Compares the raw reason number rather than getRecordingReason(), so two unlisted raw
        // values that differ are unequal even though both map to UNDETERMINED.
        return recordingReasonValue == that.recordingReasonValue && Objects.equals(dateTime, that.dateTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(recordingReasonValue, dateTime);
    }

    @Override
    public String toString() {
        return "NgpReferenceTimeData{" +
                "recordingReasonValue=" + recordingReasonValue +
                ", dateTime=" + dateTime +
                '}';
    }

}
