/*
 * Holds a block of raw history bytes of one history type, the first and last record indexes it
 * covers, and an id for SeriesRepository. The bytes are copied on the way in and on the way out,
 * so no caller holds a reference to the internal array.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.data.repository.SeriesRepository;

import java.util.Arrays;
import java.util.Objects;

public class BinaryPackage implements SeriesRepository.Identifiable {
    private final byte[] data;
    private final long firstRecordIndex;
    private final int historyType;
    private final long id;
    private final long lastRecordIndex;

    @Override // com.pririrex.minimed.data.repository.SeriesRepository.Identifiable
    public long getId() {
        return this.id;
    }

    public BinaryPackage(int historyType, byte[] data, long firstRecordIndex, long lastRecordIndex) {
        // Uses id 0. Because equals compares id, this package never equals an otherwise identical
        // package that carries a nonzero id.
        this(0L, historyType, data, firstRecordIndex, lastRecordIndex);
    }

    public BinaryPackage(long id, int historyType, byte[] data, long firstRecordIndex, long lastRecordIndex) {
        this.id = id;
        this.historyType = historyType;
        // The copy keeps later writes to the caller's array from changing this package. A null
        // array throws NullPointerException here, through data.length.
        this.data = Arrays.copyOf(data, data.length);
        this.firstRecordIndex = firstRecordIndex;
        this.lastRecordIndex = lastRecordIndex;
    }

    public byte[] getData() {
        byte[] bytes = this.data;
        // Returns a fresh copy on every call, so callers may modify the result. Each call costs a
        // full array copy.
        return Arrays.copyOf(bytes, bytes.length);
    }

    public int getHistoryType() {
        return this.historyType;
    }

    public long getFirstRecordIndex() {
        return this.firstRecordIndex;
    }

    public long getLastRecordIndex() {
        return this.lastRecordIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BinaryPackage binaryPackage = (BinaryPackage) o;
        // Arrays.equals compares content rather than identity, so packages built from separate
        // arrays holding the same bytes are equal.
        return this.id == binaryPackage.id && this.historyType == binaryPackage.historyType && Arrays.equals(this.data, binaryPackage.data) && this.firstRecordIndex == binaryPackage.firstRecordIndex && this.lastRecordIndex == binaryPackage.lastRecordIndex;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the array's content, which matches the content comparison in
        // equals.
        return Objects.hash(Long.valueOf(this.id), Integer.valueOf(this.historyType), Arrays.hashCode(this.data), Long.valueOf(this.firstRecordIndex), Long.valueOf(this.lastRecordIndex));
    }

    @Override
    public String toString() {
        return "BinaryPackage{id = " + this.id + ", historyType = " + this.historyType + ", data'" + Arrays.toString(this.data) + "', firstRecordIndex = " + this.firstRecordIndex + ", lastRecordIndex = " + this.lastRecordIndex + "}";
    }
}
