/*
 * Holds one micro bolus as an int id and a float value, beside the inherited timeInfo and
 * sequenceNumber. equals and hashCode use the same four values. toString labels the output with
 * the runtime class's simple name.
 */
package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

@Identity(uuid = "1d8d949f-cff9-4d8f-94c0-d14352ca6bf1")
public class MicroBolus extends HistoryRecord {
    public final int id;
    public final float value;

    /**
     * Constructor
     * @param timeInfo see {@link #timeInfo}
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param id id of Micro Bolus
     * @param value value of Micro Bolus
     */
    public MicroBolus(TimeInfo timeInfo, long sequenceNumber,
            int id, float value) {
        super(timeInfo, sequenceNumber);
        this.id = id;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MicroBolus that = (MicroBolus) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // how Objects.hash hashes the boxed Float, so equal records hash alike.
        return timeInfo.equals(that.timeInfo) &&
                id == that.id &&
                Float.compare(value, that.value) == 0 &&
                sequenceNumber == that.sequenceNumber;
    }

    @Override
    public int hashCode() {
        // Hashes the four values directly instead of through super.hashCode(). They are the same
        // set that equals compares, so the equals/hashCode contract holds.
        return Objects.hash(timeInfo, id, value, sequenceNumber);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + "timeInfo = " + timeInfo + ", id = " + id + ", value = " + value +
                ", sequenceNumber = " + sequenceNumber + "}";
    }
}
