/*
 * Immutable history record of a change to the user-facing clock. It carries the new time alongside
 * the time info and sequence number that HistoryRecord holds. Two records are equal only when time
 * info, sequence number and new time all agree.
 */
package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import java.util.Objects;

/**
 * Time change history record.
 *
 */
@Identity(uuid = "8ff85c9f-d8e4-4b32-9c9c-201f3cb9415a")
public class TimeChangeRecord extends HistoryRecord {

    /**
     * Printed by toString through DateTimeUtils.formatSecondsTimestamp rather than as a raw
     * number.
     */
    public final long newUserFacingTime;

    public TimeChangeRecord(TimeInfo timeInfo, long sequenceNumber, long newUserFacingTime) {
        super(timeInfo, sequenceNumber);
        this.newUserFacingTime = newUserFacingTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        TimeChangeRecord e = (TimeChangeRecord) obj;
        return Objects.equals(timeInfo, e.timeInfo) &&
                sequenceNumber == e.sequenceNumber &&
                newUserFacingTime == e.newUserFacingTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal records always share a hash
        // code.
        return Objects.hash(timeInfo, sequenceNumber, newUserFacingTime);
    }

    @Override
    public String toString() {
        return "TimeChangeRecord{" +
                "timeInfo=" + timeInfo +
                ", seqNumber=" + sequenceNumber +
                ", newUserFacingTime=" + DateTimeUtils.formatSecondsTimestamp(newUserFacingTime) +
                "}";
    }
}
