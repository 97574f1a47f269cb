/*
 * Records whether auto mode has started, as one flag on top of the timeInfo and sequenceNumber
 * held by HistoryRecord. equals compares the flag, timeInfo and sequence number. equalsByField
 * compares just the flag, so two records from different times that carry the same state match
 * there.
 */
package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * Represents if AutoMode is started.
 */
@Identity(uuid = "01342334-2aa6-440a-9581-c79e33a46b71")
public class AutoModeState extends HistoryRecord {

    public final boolean autoModeStarted;

    /**
     * Constructor of the class
     * @param timeInfo see {@link #timeInfo}
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param autoModeStarted {@link #autoModeStarted}
     */
    public AutoModeState(TimeInfo timeInfo, long sequenceNumber, boolean autoModeStarted) {
        super(timeInfo, sequenceNumber);
        this.autoModeStarted = autoModeStarted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AutoModeState that = (AutoModeState) o;
        return autoModeStarted == that.autoModeStarted &&
                timeInfo.equals(that.timeInfo) &&
                sequenceNumber == that.sequenceNumber;
    }

    @Override
    public <T extends HistoryRecord> boolean equalsByField(T other) {
        // The cast expects other to be an AutoModeState. Any other HistoryRecord subtype throws
        // ClassCastException here, and null throws NullPointerException.
        return ((AutoModeState) other).autoModeStarted == autoModeStarted;
    }

    @Override
    public int hashCode() {
        // super.hashCode() hashes timeInfo and sequenceNumber, so records that are equal under
        // equals get the same hash.
        return Objects.hash(super.hashCode(), autoModeStarted);
    }

    @Override
    public String toString() {
        return "AutoModeState{" +
                "autoModeStarted=" + autoModeStarted +
                ", timeInfo=" + timeInfo +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
