package com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model;

/**
 * Data container for the current time reported by the service: {@link DateTime}, {@link TimeAdjustReason}
 * and day of week.
 */
public class CurrentTime {

    private final DateTime dateTime;
    private final TimeAdjustReason adjustReason;
    private final int dayOfWeek;

    /**
     * Values are stored exactly as given, with no checks. Any argument may be null, and dayOfWeek
     * is never compared against the date inside dateTime.
     */
    public CurrentTime(DateTime dateTime, TimeAdjustReason adjustReason, int dayOfWeek) {
        this.dateTime = dateTime;
        this.adjustReason = adjustReason;
        this.dayOfWeek = dayOfWeek;
    }

    public TimeAdjustReason getAdjustReason() {
        return adjustReason;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }
}
