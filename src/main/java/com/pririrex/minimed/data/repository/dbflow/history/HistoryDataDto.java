/*
 * Holds one stored history record as a DBFlow model based on BaseRXModel, with value equality over
 * all five fields. Event data is kept as a string, which the history converter fills with Gson
 * JSON.
 */
package com.pririrex.minimed.data.repository.dbflow.history;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

public class HistoryDataDto extends BaseRXModel {
    public long id;
    public int eventType;
    public long sequenceNumber;
    public int relativeOffset;
    /**
     * Defaults to an empty string rather than null; equals below calls eventData.equals directly.
     */
    public String eventData = "";

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        HistoryDataDto that = (HistoryDataDto) o;

        if (id != that.id)
            return false;

        if (eventType != that.eventType)
            return false;

        if (sequenceNumber != that.sequenceNumber)
            return false;

        if (relativeOffset != that.relativeOffset)
            return false;

        return eventData.equals(that.eventData);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so records that are equal also hash alike.
        return Objects.hash(id, eventType, sequenceNumber, relativeOffset, eventData);
    }

    @Override
    public String toString() {
        return "HistoryDataDto{" +
                "id=" + id +
                ", eventType=" + eventType +
                ", sequenceNumber=" + sequenceNumber +
                ", relativeOffset=" + relativeOffset +
                ", eventData='" + eventData + '\'' +
                '}';
    }
}
