package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

import java.util.Objects;

@Identity(uuid = "c9e507d1-fef4-410a-bae0-b1661b622dbc")
public class CgmSessionStartTime {

    /**
     * These markers mean unknown; the getters turn them into null, while equals, hashCode and
     * toString use the raw ints.
     */
    public static final int TIME_ZONE_NOT_KNOWN = -128;
    public static final int DST_OFFSET_NOT_KNOWN = 255;
    /**
     * EMPTY pairs DateTime.EMPTY with both markers, so both of its offset getters return null.
     */
    public static final CgmSessionStartTime EMPTY = new CgmSessionStartTime(DateTime.EMPTY, TIME_ZONE_NOT_KNOWN, DST_OFFSET_NOT_KNOWN);

    private final DateTime value;
    private final int timeZoneOffset;
    private final int dstOffset;

    /**
     * Creates new instance of {@link CgmSessionStartTime} class.
     *
     * @param value A value date time.
     * @param timeZoneOffset Time zone offset or {@link #TIME_ZONE_NOT_KNOWN}.
     * @param dstOffset DST offset or {@link #DST_OFFSET_NOT_KNOWN}.
     */
    public CgmSessionStartTime(DateTime value, int timeZoneOffset, int dstOffset) {
        this.value = value;
        this.timeZoneOffset = timeZoneOffset;
        this.dstOffset = dstOffset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CgmSessionStartTime that = (CgmSessionStartTime) o;
        // Two instances holding the same unknown markers compare equal; a null value throws here.
        return value.equals(that.value)
                && timeZoneOffset == that.timeZoneOffset
                && dstOffset == that.dstOffset;
    }

    /**
     * Gets the base date time.
     *
     * @return Base date time.
     */
    public DateTime getBaseDateTime() {
        return value;
    }

    /**
     * Gets DST offset.
     *
     * @return DST offset or null if it is not available.
     */
    public Integer getDstOffset() {
        // Returns null only for the 255 marker; any other value, including 0, is returned boxed.
        return dstOffset == DST_OFFSET_NOT_KNOWN ? null : dstOffset;
    }

    /**
     * Gets the time zone offset.
     *
     * @return Offset or null if it is not available.
     */
    public Integer getTimeZoneOffset() {
        // Returns null only for the -128 marker; an offset of 0 is returned as 0.
        return timeZoneOffset == TIME_ZONE_NOT_KNOWN ? null : timeZoneOffset;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, timeZoneOffset, dstOffset);
    }

    @Override
    public String toString() {
        return "CgmSessionStartTime{" +
                "value=" + value +
                ", timeZoneOffset=" + timeZoneOffset +
                ", dstOffset=" + dstOffset +
                '}';
    }
}
