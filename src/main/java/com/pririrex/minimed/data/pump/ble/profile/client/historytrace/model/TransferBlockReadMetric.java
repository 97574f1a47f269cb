/*
 * Holds the duration of one transfer block read as a SeriesRepository entry whose id is always 0,
 * so two metrics are equal exactly when their read durations match.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import com.pririrex.minimed.data.repository.SeriesRepository;

import java.util.Objects;

public class TransferBlockReadMetric implements SeriesRepository.Identifiable {

    /**
     * This is the shared id value that getId returns for every instance.
     */
    private static final long ID_NONE = 0;

    // Every instance gets the same constant 'id' - see constructor.
    private final long id;

    private final long readDuration;

    public TransferBlockReadMetric(long readDuration) {
        this.id = ID_NONE;
        this.readDuration = readDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes keeps subclass instances unequal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferBlockReadMetric that = (TransferBlockReadMetric) o;
        return id == that.id &&
                readDuration == that.readDuration;
    }

    @Override
    public long getId() {
        return id;
    }

    public long getReadDuration() {
        return readDuration;
    }

    @Override
    public int hashCode() {
        // Hashes the constant id together with readDuration, the same fields that equals compares.
        return Objects.hash(id, readDuration);
    }

    @Override
    public String toString() {
        return "TransferBlockReadMetric{" +
                "id=" + id +
                ", readDuration=" + readDuration +
                '}';
    }
}
