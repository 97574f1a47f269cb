/*
 * Records whether delivery is suspended because of low glucose, as a single suspended flag beside
 * the inherited timeInfo and sequenceNumber. equals compares all three values and hashCode hashes
 * the same set. equalsByField compares only the flag, so a later record with the same flag value
 * counts as matching.
 */
package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * Class represents if insulin delivery is suspended because of low glucose.
 */
@Identity(uuid = "a4f1c9e1-f541-4388-a0bf-33e812af7a52")
public class LowGlucoseSuspendState extends HistoryRecord {

    public final boolean suspended;

    /**
     * Constructor of the class
     * @param timeInfo see {@link #timeInfo}
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param suspended {@link #suspended}
     */
    public LowGlucoseSuspendState(TimeInfo timeInfo, long sequenceNumber, boolean suspended) {
        super(timeInfo, sequenceNumber);
        this.suspended = suspended;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LowGlucoseSuspendState that = (LowGlucoseSuspendState) o;
        // The flag is checked first; && stops at the first mismatch. timeInfo.equals needs this
        // record's timeInfo to be non-null.
        return suspended == that.suspended &&
                timeInfo.equals(that.timeInfo) &&
                sequenceNumber == that.sequenceNumber;
    }

    @Override
    public <T extends HistoryRecord> boolean equalsByField(T other) {
        // The cast expects other to be a LowGlucoseSuspendState. Any other subtype throws
        // ClassCastException and null throws NullPointerException. Example: suspended true against
        // suspended true gives true, even when their times differ.
        return ((LowGlucoseSuspendState) other).suspended == suspended;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), suspended);
    }

    @Override
    public String toString() {
        return "LowGlucoseSuspendState{" +
                "suspended=" + suspended +
                ", timeInfo=" + timeInfo +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
