package app.platform;

import android.os.SystemClock;

import java.time.LocalDateTime;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * The phone's wall clock and time zone, and the monotonic time since boot. Built by
 * {@link ClockProvider}.
 */
public class Clock {

    @Inject
    public Clock() {}

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since boot, deep sleep included; unaffected by wall-clock changes. */
    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public String getTimeZoneName() {
        return getTimeZone().getID();
    }

    /** Offset of the phone's zone from UTC at the given instant, in milliseconds. */
    public long getTimeZoneOffset(long timeMillis) {
        return getTimeZone().getOffset(timeMillis);
    }

    public LocalDateTime getLocalDateTime() {
        return LocalDateTime.now(getTimeZone().toZoneId());
    }
}
