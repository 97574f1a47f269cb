/*
 * Immutable record pairing a sequence number with a byte payload, stored in a SeriesRepository
 * with the sequence as its id. The byte array is copied both when the record is built and when
 * getData returns it, so no caller can alter a record after it is built.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import com.pririrex.minimed.data.repository.SeriesRepository;

import java.util.Arrays;
import java.util.Objects;

/**
 * Model POJO holding the sequence and data of a slice record.
 */

public class SliceRecord implements SeriesRepository.Identifiable {

    private final int sequence;
    private final byte[] data;

    public SliceRecord(int sequence, byte[] data) {
        this.sequence = sequence;
        // Copying here means later writes to the caller's array do not change this record; a null
        // array throws NullPointerException.
        this.data = Arrays.copyOf(data, data.length);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SliceRecord)) {
            return false;
        }
        SliceRecord that = (SliceRecord) o;
        return sequence == that.sequence &&
                Arrays.equals(data, that.data);
    }

    public byte[] getData() {
        return Arrays.copyOf(data, data.length);
    }

    @Override
    public long getId() {
        return sequence;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sequence, sequence) * 31 + Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{" +
                "sequence = " + sequence +
                ",dataLength = " + data.length +
                "}";
    }
}
