package com.pririrex.minimed.bl.dataprovider.model;

import java.util.Objects;

/**
 * Handles the common attributes of history records
 */
public class HistoryRecord {

    public final TimeInfo timeInfo;
    public final long sequenceNumber;

    /**
     * Constructor for the class
     * @param timeInfo time information of the history record
     * @param sequenceNumber sequence number of history record
     */
    protected HistoryRecord(TimeInfo timeInfo, long sequenceNumber) {
        this.timeInfo = timeInfo;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so records of different types never compare equal even
        // with the same time and sequence number.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HistoryRecord that = (HistoryRecord) o;
        // Objects.equals lets two records with null timeInfo compare equal instead of throwing.
        return sequenceNumber == that.sequenceNumber &&
                Objects.equals(timeInfo, that.timeInfo);
    }

    /**
     * This equality is needed to compare state-changes and other records which relies on subclass properties.
     *
     * <p>
     * Default implementation always returns false, inheriting classes should override as needed
     *
     * @param other T object for the instance
     * @return true if the compared fields of this object equal those of the other, false otherwise.
     */
    public <T extends HistoryRecord> boolean equalsByField(T other) {
        return false;
    }

    @Override
    public int hashCode() {
        // Several subclasses fold this value into their own hash through super.hashCode().
        return Objects.hash(timeInfo, sequenceNumber);
    }

    @Override
    public String toString() {
        return "HistoryRecord{" +
                "timeInfo=" + timeInfo +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
