/*
 * Snapshot of a stream writer's four counters: bytes transferred, messages sent, messages lost and
 * timeouts. Every field is final, and equality and hashing use all four.
 */
package com.pririrex.minimed.connect.ble.api.gatt.streaming;

import java.util.Objects;

public class WriterStatistics {

    public final long bytesTransferred;
    public final long messagesSent;
    public final long messagesLost;
    public final long timeoutsCount;

    /**
     * Arguments map in order onto the fields: byteTotal to bytesTransferred, messageTotal to
     * messagesSent, lossTotal to messagesLost, timeoutTotal to timeoutsCount.
     */
    public WriterStatistics(
            long byteTotal,
            long messageTotal,
            long lossTotal,
            long timeoutTotal)
    {
        this.bytesTransferred = byteTotal;
        this.messagesSent = messageTotal;
        this.messagesLost = lossTotal;
        this.timeoutsCount = timeoutTotal;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        // Requires an exact class match, so a subclass instance never equals a plain
        // WriterStatistics.
        if (o == null || getClass() != o.getClass())
            return false;

        WriterStatistics that = (WriterStatistics) o;

        return (this.bytesTransferred == that.bytesTransferred &&
                this.messagesSent == that.messagesSent &&
                this.messagesLost == that.messagesLost &&
                this.timeoutsCount == that.timeoutsCount);
    }

    @Override
    public int hashCode() {

        // Hashes the same four fields that equals compares, so equal snapshots always get equal
        // hashes.
        return Objects.hash(
                bytesTransferred,
                messagesSent,
                messagesLost,
                timeoutsCount);
    }

    @Override
    public String toString() {
        return "WriterStatistics{" +
                "bytesTransferred=" + bytesTransferred +
                ", messagesSent=" + messagesSent +
                ", messagesLost=" + messagesLost +
                ", timeoutsCount=" + timeoutsCount +
                '}';
    }

}
