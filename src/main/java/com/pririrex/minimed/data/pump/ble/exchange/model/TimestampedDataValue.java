package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.DoNotObfuscate;

/**
 * Base class of timestamped data values.
 * Contains the timestamp at which it was last received.
 */
@DoNotObfuscate
public abstract class TimestampedDataValue<T extends TimestampedDataValue> {

    private final long timestampReceived;

    /**
     * Leaves timestampReceived at 0 to mean no receive time. Subclass constructors without an
     * explicit super call get this value.
     */
    protected TimestampedDataValue() {
        timestampReceived = 0;
    }

    public long getTimestampReceived() {
        return timestampReceived;
    }

    public TimestampedDataValue(long timestampReceived) {
        this.timestampReceived = timestampReceived;
    }

    /**
     * Because timestampReceived is final, this has to return a new instance of the subclass type
     * rather than modify this one.
     */
    public abstract T withTimestamp(long timestamp);
}
