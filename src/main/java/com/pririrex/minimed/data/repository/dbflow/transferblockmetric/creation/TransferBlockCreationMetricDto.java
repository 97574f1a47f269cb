/*
 * Database row for one creation metric: a key and two timing values, kept as public fields that
 * the table adapter reads and writes directly. equals, hashCode and toString all use the same
 * three fields. Rows with equal values therefore compare equal and hash alike, as hash-based
 * collections need.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

public class TransferBlockCreationMetricDto extends BaseRXModel {

    public long id;

    public long compressionTime;

    public long encryptionTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing with getClass rather than instanceof means a subclass instance never equals a
        // plain row, even when all three fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TransferBlockCreationMetricDto that = (TransferBlockCreationMetricDto) o;

        return id == that.id
                && compressionTime == that.compressionTime
                && encryptionTime == that.encryptionTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, compressionTime, encryptionTime);
    }

    @Override
    public String toString() {
        return "TransferBlockCreationMetricDto{"
                + "id=" + id
                + ", compressionTime=" + compressionTime
                + ", encryptionTime=" + encryptionTime
                + '}';
    }
}
