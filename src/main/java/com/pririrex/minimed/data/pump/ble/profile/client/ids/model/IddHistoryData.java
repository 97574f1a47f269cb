/*
 * Holds one transferred history event: its type code, sequence number, relative offset and raw
 * event bytes. The byte array is cloned when stored and again when returned, so the object stays
 * immutable. Equality and hashing compare array contents rather than references. empty() yields a
 * placeholder event with type -1, zero numbers and no bytes.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import java.util.Arrays;
import java.util.Objects;

/**
 * Representation of Insulin Delivery Devices: Transferred History Event
 */
@DoNotObfuscate
public class IddHistoryData {
    private static final int EMPTY_EVENT_TYPE = -1;

    private final int eventType;
    private final long sequenceNumber;
    private final int relativeOffset;
    private final byte[] eventData;

    public IddHistoryData(int eventType, long sequenceNumber, int relativeOffset, byte[] eventBytes) {
        this.eventType = eventType;
        this.sequenceNumber = sequenceNumber;
        this.relativeOffset = relativeOffset;
        // clone() throws NullPointerException on a null array, so pass new byte[0] for an event
        // without data.
        eventData = eventBytes.clone();
    }

    public static IddHistoryData empty() {
        return new IddHistoryData(EMPTY_EVENT_TYPE, 0, 0, new byte[0]);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IddHistoryData that = (IddHistoryData)o;
        return this.eventType == that.eventType
            && this.sequenceNumber == that.sequenceNumber
            && this.relativeOffset == that.relativeOffset
            && Arrays.equals(this.eventData, that.eventData);
    }

    public byte[] getEventData() {
        return eventData.clone();
    }

    public int getEventType() {
        return eventType;
    }

    public int getRelativeOffset() {
        return relativeOffset;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode keeps the hash consistent with the content comparison in equals.
        return Objects.hash(eventType, sequenceNumber, relativeOffset, Arrays.hashCode(eventData));
    }

    @Override
    public String toString() {
        // %04X pads to at least four upper-case hex digits, so type 0x2A prints as 0x002A. The
        // empty type -1 prints as 0xFFFFFFFF, because a negative int formats as its
        // two's-complement bits.
        return "IddHistoryData{" +
            "eventType=" + String.format("0x%04X", eventType) +
            ", sequenceNumber=" + sequenceNumber +
            ", relativeOffset=" + relativeOffset +
            ", eventData=" + Arrays.toString(eventData) +
            '}';
    }
}
