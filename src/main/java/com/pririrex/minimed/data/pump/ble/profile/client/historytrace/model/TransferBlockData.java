/*
 * Wraps one transfer block's properties bit field and its history payload, and decodes compression
 * and encryption from that bit field. The block sequence number starts at 0 and is assigned later
 * through setSequenceNumber. It serves as the repository id and also takes part in equals and
 * hashCode.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import com.pririrex.minimed.data.repository.SeriesRepository;

import ble.format.BleLogFormat;
import app.ble.util.FlagUtils;

import java.util.Arrays;
import java.util.Objects;

/**
 * Model POJO representing transferBlockData field from transferBlock.
 */

public class TransferBlockData implements SeriesRepository.Identifiable {

    /**
     * Bits 0 and 1 of propertiesValue hold compression and bits 2 and 3 hold encryption; for 0x0D
     * the masked values are 0x01 and 0x0C.
     */
    private static final int COMPRESSION_BIT_FIELD_MASK = 0x03;
    private static final int ENCRYPTION_BIT_FIELD_MASK = 0x0C;

    private long blockSequenceNumber;

    public final int propertiesValue;
    /**
     * The array is kept by reference, not copied, so changes made through the caller's array
     * appear in this object.
     */
    public final byte[] historyData;

    public TransferBlockData(int propertiesValue, byte[] historyData) {
        this.propertiesValue = propertiesValue;
        this.historyData = historyData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransferBlockData that = (TransferBlockData) o;
        return propertiesValue == that.propertiesValue
                && blockSequenceNumber == that.blockSequenceNumber
                && Arrays.equals(historyData, that.historyData);
    }

    public long getBlockSequenceNumber() {
        return blockSequenceNumber;
    }

    /**
     * Extracts compression property from passed-in propertiesValue.
     */
    public PayloadProperty.Compression getCompression() {
        // The masked value is not shifted, and it is looked up among all Compression constants
        // with NONE as the fallback.
        return FlagUtils.findByIntValue(
                propertiesValue & COMPRESSION_BIT_FIELD_MASK, PayloadProperty.Compression.values(),
                PayloadProperty.Compression.NONE);
    }

    /**
     * Extracts encryption property from passed-in propertiesValue.
     */
    public PayloadProperty.Encryption getEncryption() {
        // The masked value stays in bits 2 and 3 without shifting, so it reaches findByIntValue as
        // 0x00, 0x04, 0x08 or 0x0C, with Encryption.NONE as the fallback.
        return FlagUtils.findByIntValue(
                propertiesValue & ENCRYPTION_BIT_FIELD_MASK, PayloadProperty.Encryption.values(),
                PayloadProperty.Encryption.NONE);
    }

    @Override
    public long getId() {
        return blockSequenceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(propertiesValue, blockSequenceNumber) * 31 + Arrays.hashCode(historyData);
    }

    /**
     * Sets the block sequence number, which is also used as the id.
     */
    public void setSequenceNumber(long sequenceNumber) {
        // Changing the number changes getId, equals and hashCode, so set it before the object is
        // stored or used as a hash key.
        this.blockSequenceNumber = sequenceNumber;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{" +
                "propertiesValue = " + propertiesValue +
                ", historyData = " + BleLogFormat.bytesToLimitedString(historyData, 0) +
                ", blockSequenceNumber = " + blockSequenceNumber +
                "}";
    }
}
