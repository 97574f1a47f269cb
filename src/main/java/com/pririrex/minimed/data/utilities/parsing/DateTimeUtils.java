package com.pririrex.minimed.data.utilities.parsing;

import app.time.TimeConstants;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date, time and timezone utility methods.
 */
public final class DateTimeUtils {

    /**
     * UTC time zone.
     */
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public static final ZoneId UTC_ZONE_ID = UTC.toZoneId();

    /**
     * Zone offset of zero, but pretending to be non-UTC.
     * {@link #formatIso8601} formats times in this zone with a -00:00 zone.
     */
    public static final TimeZone ZERO_OFFSET_ZONE = new ZeroOffsetTimeZone();

    /**
     * Milliseconds from 1970-01-01T00:00Z to 2000-01-01T00:00Z, which is 946684800000.
     */
    private static final long EPOCH_2000_MILLIS;

    static {
        Calendar epoch2000 = Calendar.getInstance(UTC);
        // Calendar months are zero-based, so 0 is January.
        epoch2000.set(2000, 0, 1, 0, 0, 0);
        // set(y, M, d, h, m, s) leaves the current time's milliseconds in place, so they must be
        // cleared to keep the constant exact.
        epoch2000.set(Calendar.MILLISECOND, 0);
        EPOCH_2000_MILLIS = epoch2000.getTimeInMillis();
    }

    /**
     * Converts DateTime to java.util.Date.
     *
     * @param dateTime BLE time format.
     * @return Date java time format.
     */
    public static Date toDate(DateTime dateTime) {
        // The calendar starts at the current instant, so a missing year, month or day takes
        // today's UTC value.
        Calendar calendar = Calendar.getInstance(DateTimeUtils.UTC);

        // Date Time format does not have to have year/month/day
        if (dateTime.getYear() != null) {
            calendar.set(Calendar.YEAR, dateTime.getYear());
        }
        if (dateTime.getMonth() != null) {
            // The month is 1-12 here but 0-11 in Calendar. Calendar is lenient by default, so a
            // month of 0 rolls back to December of the year before.
            calendar.set(Calendar.MONTH, dateTime.getMonth() - 1);
        }
        if (dateTime.getDay() != null) {
            calendar.set(Calendar.DAY_OF_MONTH, dateTime.getDay());
        }

        calendar.set(Calendar.HOUR_OF_DAY, dateTime.getHours());
        calendar.set(Calendar.MINUTE, dateTime.getMinutes());
        calendar.set(Calendar.SECOND, dateTime.getSeconds());
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static DateTime toDateTime(Date date) {
        // Read in UTC, so this inverts toDate; milliseconds are dropped.
        Calendar cal = Calendar.getInstance(UTC);
        cal.setTime(date);

        return new DateTime(cal.get(Calendar.YEAR),
                (cal.get(Calendar.MONTH) + 1),
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND));
    }

    /**
     * Difference in milliseconds between two local date and times in the given time zone.
     *
     * @param from milliseconds since epoch 1970 of local time from time.
     * @param to milliseconds since epoch 1970 of local time to time.
     * @param timeZone the time zone in which the from and to times apply.
     * @return difference in milliseconds.
     */
    public static long millisBetween(long from, long to, TimeZone timeZone) {
        // Epoch millis are read as a UTC wall clock and then placed in timeZone, so the result
        // includes DST shifts. Example: where clocks jump from 02:00 to 03:00, 01:00 to 03:00
        // gives 3600000.
        LocalDateTime fromLocal = LocalDateTime.ofInstant(Instant.ofEpochMilli(from), UTC_ZONE_ID);
        LocalDateTime toLocal = LocalDateTime.ofInstant(Instant.ofEpochMilli(to), UTC_ZONE_ID);
        ZoneId zoneId = timeZone.toZoneId();
        // atZone moves a time that falls in a gap forward and takes the earlier offset in an
        // overlap.
        ZonedDateTime fromDateTime = fromLocal.atZone(zoneId);
        ZonedDateTime toDateTime = toLocal.atZone(zoneId);
        return Duration.between(fromDateTime, toDateTime).toMillis();
    }

    /**
     * Adds milliseconds to a local date and time in the given time zone.
     *
     * @param from       milliseconds of local time from time.
     * @param millisToAdd milliseconds.
     * @param timeZone   the time zone which the from and to time apply.
     * @return to milliseconds from epoch time of the new local date and time.
     */
    public static long plusMillis(long from, long millisToAdd, TimeZone timeZone) {
        LocalDateTime fromLocal = LocalDateTime.ofInstant(Instant.ofEpochMilli(from), UTC_ZONE_ID);
        ZoneId zoneId = timeZone.toZoneId();
        ZonedDateTime fromDateTime = fromLocal.atZone(zoneId);
        // MILLIS is a time-based unit, so this adds elapsed time. Example: at 01:00 before a jump
        // from 02:00 to 03:00, adding 2 hours gives 04:00 local.
        ZonedDateTime toDateTime = fromDateTime.plus(millisToAdd, ChronoUnit.MILLIS);
        LocalDateTime toLocal = toDateTime.toLocalDateTime();
        // Encodes the result back as a UTC wall clock, the same form the input uses.
        Instant to = toLocal.toInstant(ZoneOffset.UTC);
        return to.toEpochMilli();
    }

    /**
     * Formats a time in minutes with the given pattern of hours and minutes. This method does not depend
     * on any global time zone.
     *
     * @param timeInMinutes the time in minutes.
     * @param pattern format pattern taking the hour part and then the minute part.
     * @return the formatted duration.
     */
    public static String formatDuration(int timeInMinutes, String pattern) {
        // Split into hours and minutes
        int hourPart = timeInMinutes / TimeConstants.ONE_HOUR_MINUTES;
        // Java integer division truncates toward zero, so a negative input gives a negative or
        // zero hour part and a negative or zero minute part.
        int minutePart = timeInMinutes % TimeConstants.ONE_HOUR_MINUTES;

        // Digits follow the device locale, unlike the Locale.US formatters below.
        return String.format(Locale.getDefault(), pattern, hourPart, minutePart);
    }

    /**
     * Adds the milliseconds from epoch 1970 to epoch 2000 to the given delta milliseconds.
     *
     * @param millisSinceEpoch2000 milliseconds since epoch 2000.
     * @return milliseconds since epoch 1970.
     */
    public static long fromEpoch2000(long millisSinceEpoch2000) {
        // There is no overflow check; 0 gives 946684800000.
        return EPOCH_2000_MILLIS + millisSinceEpoch2000;
    }

    /**
     * Formats with am or pm suffix. Assumes UTC.
     * <p>
     *
     * <pre>
     * Y = year
     * a = am/ pm marker
     * H = hour in day (0-23)
     * m = minute in hour
     * s = second in minute
     * S = millisecond
     * z = time zone (Pacific Standard Time; PDT; Greenwich Mean Time)
     * </pre>
     *
     * @param millis state since epoch in milliseconds, UTC.
     * @return state in format '1:02 PM'.
     */
    public static String formatTime12h(long millis) {
        // SimpleDateFormat is not thread-safe, so it must not become a shared static without
        // synchronization. Locale.US keeps the AM/PM text fixed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.US);
        simpleDateFormat.setTimeZone(UTC);
        return simpleDateFormat.format(millis);
    }

    /**
     * Formats with 24 hour time format.
     *
     * <pre>
     * Y = year
     * a = am/ pm marker
     * H = hour in day (0-23)
     * m = minute in hour
     * s = second in minute
     * S = millisecond
     * z = time zone (Pacific Standard Time; PDT; Greenwich Mean Time)
     * </pre>
     *
     * @param millis state since epoch in milliseconds, UTC.
     * @return state in format '17:02'.
     */
    public static String formatTime24h(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        simpleDateFormat.setTimeZone(UTC);
        return simpleDateFormat.format(millis);
    }

    /**
     * Formats a timestamp in UTC.
     *
     * @param millis state since epoch in milliseconds, UTC.
     * @return state in format '2017-02-13 17:02:07.520 UTC'.
     */
    public static String formatTimestamp(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z", Locale.US);
        simpleDateFormat.setTimeZone(UTC);
        return simpleDateFormat.format(millis);
    }

    /**
     * Formats a timestamp in UTC.
     *
     * @param seconds state in seconds since epoch, UTC.
     * @return state in format '2017-02-13 17:02:07.520 UTC'.
     */
    public static String formatSecondsTimestamp(long seconds) {
        // TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping.
        return formatTimestamp(TimeUnit.SECONDS.toMillis(seconds));
    }

    public static String formatIsoSeconds(long seconds, TimeZone timeZone) {
        return formatIso8601(TimeUnit.SECONDS.toMillis(seconds), timeZone);
    }

    public static String formatIso8601(long millis, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        // The zone check below compares identity, so only the shared ZERO_OFFSET_ZONE instance
        // gets the minus sign, not another zone with a zero offset.
        String isoDate = simpleDateFormat.format(millis);
        // For the zero offset time zone use a -00:00 zone instead of +00:00.
        if (timeZone == ZERO_OFFSET_ZONE) {
            // Replace only the first +, which is the sign of the zone.
            return isoDate.replaceFirst("\\+", "-");
        }
        return isoDate;
    }

    /**
     * TimeZone with a zero zone offset just like UTC but where format gives ISO time with a -00:00 zone,
     * not the Z and not a positive zone.
     */
    private static class ZeroOffsetTimeZone extends TimeZone {
        /**
         * Ignoring writes keeps the offset at zero even if a caller tries to change it.
         */
        @Override
        public void setRawOffset(int offsetMillis) {
            // Ignore settings
        }

        @Override
        public int getRawOffset() {
            return 0;
        }

        @Override
        public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
            return 0;
        }

        @Override
        public boolean inDaylightTime(Date time) {
            return false;
        }

        @Override
        public boolean useDaylightTime() {
            return false;
        }
    }
}
