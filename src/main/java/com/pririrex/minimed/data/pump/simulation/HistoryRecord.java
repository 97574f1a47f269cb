/*
 * Holds one simulated pump history event in final fields: its event type, sequence number,
 * relative offset and raw event bytes.
 */
package com.pririrex.minimed.data.pump.simulation;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;

class HistoryRecord {

    final HistoryEventType eventType;
    final long sequenceNumber;
    final int relativeOffset;
    final byte[] eventData;

    /**
     * Stores each argument as given, with no null or range checks.
     */
    HistoryRecord(HistoryEventType eventType, long sequenceNumber, int relativeOffset, byte[] eventData) {
        this.eventType = eventType;
        this.sequenceNumber = sequenceNumber;
        this.relativeOffset = relativeOffset;
        this.eventData = eventData;
    }
}
