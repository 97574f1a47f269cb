/*
 * Holds a single long referenceTime next to the inherited timeInfo and sequenceNumber. equals and
 * hashCode both cover all three values. Because they use Objects.equals and Objects.hash, a null
 * timeInfo compares and hashes without throwing.
 */
package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import java.util.Objects;

/**
 * Record that contains a reference time.
 */
@Identity(uuid = "9c5fcdd3-b46d-4cd4-86b3-55a86c09d185")
public class ReferenceTimeRecord extends HistoryRecord {

    /**
     * equals compares the raw stored long, not the formatted text that toString shows.
     */
    public final long referenceTime;

    /**
     * Constructor of the class
     * @param timeInfo see {@link #timeInfo}
     * @param seqNumber see {@link #sequenceNumber}
     * @param referenceTime see {@link #referenceTime}
     */
    public ReferenceTimeRecord(TimeInfo timeInfo, long seqNumber, long referenceTime) {
        super(timeInfo, seqNumber);
        this.referenceTime = referenceTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReferenceTimeRecord that = (ReferenceTimeRecord) o;
        return Objects.equals(timeInfo, that.timeInfo) && sequenceNumber == that.sequenceNumber &&
                referenceTime == that.referenceTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeInfo, sequenceNumber, referenceTime);
    }

    @Override
    public String toString() {
        // referenceTime is printed through DateTimeUtils.formatSecondsTimestamp rather than as the
        // raw long, so log text differs from the stored number.
        return "ReferenceTimeRecord{" +
                "timeInfo=" + timeInfo +
                ", seqNumber=" + sequenceNumber +
                ", referenceTime=" + DateTimeUtils.formatSecondsTimestamp(referenceTime) +
                '}';
    }
}
