/*
 * Records how long compression and encryption took when one transfer block was created, as an
 * entry for a SeriesRepository. The id is fixed at zero, so equality and hashing depend in effect
 * only on the two durations.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import com.pririrex.minimed.data.repository.SeriesRepository;

import java.util.Objects;

public class TransferBlockCreationMetric implements SeriesRepository.Identifiable {

    /**
     * This is the id given to every metric, so getId returns 0 for all instances.
     */
    private static final long ID_NONE = 0;

    // Every instance gets the same constant 'id' - see constructor.
    private final long id;

    private final long compressionTime;
    private final long encryptionTime;

    public TransferBlockCreationMetric(long compressionTime, long encryptionTime) {

        this.id = ID_NONE;
        this.compressionTime = compressionTime;
        this.encryptionTime = encryptionTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a plain
        // TransferBlockCreationMetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferBlockCreationMetric that = (TransferBlockCreationMetric) o;
        // With id always 0, metrics (5, 7) and (5, 7) are equal while (5, 7) and (7, 5) are not.
        return id == that.id
                && compressionTime == that.compressionTime
                && encryptionTime == that.encryptionTime;
    }

    public long getCompressionTime() {
        return compressionTime;
    }

    public long getEncryptionTime() {
        return encryptionTime;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, compressionTime, encryptionTime);
    }

    @Override
    public String toString() {
        return "TransferBlockCreationMetric{" +
                "id=" + id +
                ", compressionTime=" + compressionTime +
                ", encryptionTime=" + encryptionTime +
                '}';
    }
}
