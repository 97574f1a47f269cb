/*
 * Database row object for one read-timing record. Equality and hashing both use id and
 * readDuration, so two rows match only when both fields are equal.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

public class TransferBlockReadMetricDto extends BaseRXModel {

    /**
     * Zero until saved; the table adapter writes the database-assigned key back here.
     */
    public long id;
    public long readDuration;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransferBlockReadMetricDto that = (TransferBlockReadMetricDto) o;
        return id == that.id &&
                readDuration == that.readDuration;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, readDuration);
    }

    @Override
    public String toString() {
        return "TransferBlockCreationMetricDto{" +
                "id=" + id +
                ", readDuration=" + readDuration +
                '}';
    }
}
