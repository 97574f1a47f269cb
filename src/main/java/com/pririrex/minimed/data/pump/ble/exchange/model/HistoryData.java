/*
 * One history event record: an event type code, a sequence number, a relative offset and raw event
 * bytes, plus a SeriesRepository id. fromIddHistoryData converts an IddHistoryData record with id
 * 0. getEventType maps the numeric code onto HistoryEventType. UNDEFINED is a shared placeholder
 * with the undefined type code, zero numbers and an empty byte array.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;
import com.pririrex.minimed.data.repository.SeriesRepository;

import app.ble.util.FlagUtils;

import ble.format.BleLogFormat;

import java.util.Arrays;
import java.util.Objects;

public class HistoryData implements SeriesRepository.Identifiable {
    private static final long ID_NONE = 0;
    public static final HistoryData UNDEFINED;
    private final int eventType;
    private final byte[] eventData;
    private final long id;
    private final int relativeOffset;
    private final long sequenceNumber;

    @Override // com.pririrex.minimed.data.repository.SeriesRepository.Identifiable
    public long getId() {
        return this.id;
    }

    /**
     * eventData is kept as the same array that was passed in, not copied, unlike BinaryPackage.
     * Later changes to that array show up in this record and in its equals and hashCode.
     */
    public HistoryData(long id, int eventType, long sequenceNumber, int relativeOffset, byte[] eventData) {
        this.id = id;
        this.eventType = eventType;
        this.sequenceNumber = sequenceNumber;
        this.relativeOffset = relativeOffset;
        this.eventData = eventData;
    }

    public static HistoryData fromIddHistoryData(IddHistoryData iddHistoryData) {
        // Sets id to 0. Because equals compares id, this record differs from an otherwise
        // identical one that carries a nonzero id.
        return new HistoryData(0L, iddHistoryData.getEventType(), iddHistoryData.getSequenceNumber(), iddHistoryData.getRelativeOffset(), iddHistoryData.getEventData());
    }

    public long getSequenceNumber() {
        return this.sequenceNumber;
    }

    public int getEventTypeValue() {
        return this.eventType;
    }

    public HistoryEventType getEventType() {
        // Unknown event type values map to UNDEFINED
        return Objects.requireNonNull(FlagUtils.findByIntValue(this.eventType, HistoryEventType.values(), HistoryEventType.UNDEFINED));
    }

    public byte[] getEventData() {
        // Returns the internal array itself, so writes to the result change this record.
        return this.eventData;
    }

    public int getRelativeOffset() {
        return this.relativeOffset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HistoryData historyData = (HistoryData) obj;
        return this.id == historyData.id && this.eventType == historyData.eventType && this.sequenceNumber == historyData.sequenceNumber && this.relativeOffset == historyData.relativeOffset && Arrays.equals(this.eventData, historyData.eventData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Long.valueOf(this.id), Integer.valueOf(this.eventType), Long.valueOf(this.sequenceNumber), Integer.valueOf(this.relativeOffset), Arrays.hashCode(this.eventData));
    }

    @Override
    public String toString() {
        // The type is shown as hex and the data as a hex array through BleLogFormat.
        return "HistoryData{id=" + this.id + ", eventType=" + BleLogFormat.formatHexValue(this.eventType) + ", sequenceNumber=" + this.sequenceNumber + ", relativeOffset=" + this.relativeOffset + ", eventData=" + BleLogFormat.bytesToHexArray(this.eventData) + '}';
    }

    static {
        // Built in the static initializer, so UNDEFINED exists before any code reads it. Its type
        // code comes from HistoryEventType.UNDEFINED.getValue().
        HistoryData historyData = new HistoryData(0L, HistoryEventType.UNDEFINED.getValue(), 0L, 0, new byte[0]);
        UNDEFINED = historyData;
    }
}
