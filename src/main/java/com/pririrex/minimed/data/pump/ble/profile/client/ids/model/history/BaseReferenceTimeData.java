/*
 * Shared base for reference time records; it keeps the raw recording reason number beside a date
 * and time and maps that number to a RecordingReason on request.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

import app.ble.util.FlagUtils;

import java.util.Objects;

public abstract class BaseReferenceTimeData {

    /**
     * Kept as a raw number so that subclasses can compare, hash and print values that match no
     * RecordingReason constant.
     */
    public final int recordingReasonValue;
    public final DateTime dateTime;

    protected BaseReferenceTimeData(int recordingReasonValue, DateTime dateTime) {
        this.recordingReasonValue = recordingReasonValue;
        this.dateTime = dateTime;
    }

    public RecordingReason getRecordingReason() {
        // Unknown raw values fall back to UNDETERMINED
        RecordingReason reason = FlagUtils.findByIntValue(recordingReasonValue,
                RecordingReason.values(), RecordingReason.UNDETERMINED);
        Objects.requireNonNull(reason);
        return reason;
    }
}
