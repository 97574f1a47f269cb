/*
 * Holds the start of a session: its id, a DateTime start time, and integer offsets for time zone
 * and daylight saving, all in final fields set once by the constructor. Equality and hashing both
 * use the same four fields, so instances with equal values behave as one key in hash-based
 * collections.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

import java.util.Objects;

public class MdtSessionStartTime {

    private final int sessionId;
    private final DateTime startTime;
    private final int timeZoneOffset;
    private final int dstOffset;

    public MdtSessionStartTime(int sessionId, DateTime startTime, int timeZoneOffset, int dstOffset) {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.timeZoneOffset = timeZoneOffset;
        this.dstOffset = dstOffset;
    }

    @Override
    public boolean equals(Object o) {

        boolean result = false;

        if (this == o) {
            result = true;
        } else if (!(o == null || getClass() != o.getClass())) {
            MdtSessionStartTime that = (MdtSessionStartTime) o;
            // The instances are equal only when all three ints match and the start times are equal
            // under Objects.equals. Objects.equals also counts two null start times as equal.
            result = !(sessionId != that.sessionId || timeZoneOffset != that.timeZoneOffset || dstOffset != that.dstOffset || !Objects.equals(startTime, that.startTime));
        }

        return result;
    }

    public int getDstOffset() {
        return dstOffset;
    }

    public int getSessionId() {
        return sessionId;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public int getTimeZoneOffset() { return timeZoneOffset; }

    @Override
    public int hashCode() {
        // Hashes the four fields that equals compares, so equal instances always get equal hashes.
        return Objects.hash(sessionId, startTime, timeZoneOffset, dstOffset);
    }

    @Override
    public String toString() {
        return "SocpMdtSessionStartTime{"
                + "sessionId=" + sessionId
                + ", startTime=" + startTime
                + ", timeZoneOffset=" + timeZoneOffset
                + ", dstOffset=" + dstOffset
                + '}';
    }
}
