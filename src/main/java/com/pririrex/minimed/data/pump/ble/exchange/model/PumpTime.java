/*
 * Pairs a pump clock reading with a local counter reading, both in milliseconds, plus a flag
 * marking an adjusted time. Identity comes from the two readings alone. equals and hashCode ignore
 * the flag, so an adjusted and an unadjusted copy of the same pair compare equal and hash alike.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import java.util.Objects;

/**
 * Models a single pump time.
 */
@Identity(uuid = "8da6e5a5-6c12-4ece-897f-3053773dd01d")
public class PumpTime {
    private final long pumpTimeMillis;
    private final long localRealTimeCounterMillis;
    private final boolean timeAdjusted;

    /**
     * Shorthand for the three-argument form with timeAdjusted set to false.
     */
    public PumpTime(long pumpTimeMillis, long localRealTimeCounterMillis) {
        this.pumpTimeMillis = pumpTimeMillis;
        this.localRealTimeCounterMillis = localRealTimeCounterMillis;
        this.timeAdjusted = false;
    }

    public PumpTime(long pumpTimeMillis, long localRealTimeCounterMillis, boolean timeAdjusted) {
        this.pumpTimeMillis = pumpTimeMillis;
        this.localRealTimeCounterMillis = localRealTimeCounterMillis;
        this.timeAdjusted = timeAdjusted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a PumpTime.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PumpTime pumpTime = (PumpTime) o;
        return pumpTimeMillis == pumpTime.pumpTimeMillis
                && localRealTimeCounterMillis == pumpTime.localRealTimeCounterMillis;
    }

    public long getLocalRealTimeCounterMillis() {
        return localRealTimeCounterMillis;
    }

    public long getPumpTimeMillis() {
        return pumpTimeMillis;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pumpTimeMillis, localRealTimeCounterMillis);
    }

    public boolean isTimeAdjusted() {
        return timeAdjusted;
    }

    @Override
    public String toString() {
        // Only the pump time is formatted through DateTimeUtils.formatTimestamp; the local counter
        // and the flag print as raw values.
        return "PumpTime{" +
                "pumpTimeMillis=" + DateTimeUtils.formatTimestamp(pumpTimeMillis) +
                ", localRealTimeCounterMillis=" + localRealTimeCounterMillis +
                ", timeAdjusted=" + timeAdjusted +
                '}';
    }
}
