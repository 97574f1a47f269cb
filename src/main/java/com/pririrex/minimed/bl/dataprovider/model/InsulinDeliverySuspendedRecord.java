/*
 * Records whether insulin delivery is suspended, as one deliverySuspended flag beside the timeInfo
 * and sequenceNumber passed to HistoryRecord. equals matches the flag, timeInfo and sequence
 * number. hashCode combines the base hash with the flag, so the two agree. equalsByField is not
 * overridden, so the base version returns false for any argument.
 */
package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * Class represents if insulin delivery is paused or not.
 */
@Identity(uuid = "84f31402-68a6-4e2c-aea3-c764f50b8559")
public class InsulinDeliverySuspendedRecord extends HistoryRecord {

    public final boolean deliverySuspended;

    /**
     * Constructor of the class
     * @param timeInfo see {@link #timeInfo}
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param deliverySuspended {@link #deliverySuspended}
     */
    public InsulinDeliverySuspendedRecord(TimeInfo timeInfo, long sequenceNumber, boolean deliverySuspended) {
        super(timeInfo, sequenceNumber);
        this.deliverySuspended = deliverySuspended;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InsulinDeliverySuspendedRecord that = (InsulinDeliverySuspendedRecord) o;
        // timeInfo.equals is called on this record's own timeInfo, so that field must be non-null
        // when equals reaches this point.
        return deliverySuspended == that.deliverySuspended &&
                timeInfo.equals(that.timeInfo) &&
                sequenceNumber == that.sequenceNumber;
    }

    @Override
    public int hashCode() {
        // The base hash already covers timeInfo and sequenceNumber, so adding the flag hashes
        // exactly the values that equals compares.
        return Objects.hash(super.hashCode(), deliverySuspended);
    }

    @Override
    public String toString() {
        return "InsulinDeliverySuspendedRecord{" +
                "timeInfo=" + timeInfo +
                ", deliverySuspended=" + deliverySuspended +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
