/*
 * Holds int millisecond, minute and hour constants computed from TimeUnit conversions.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {
    /**
     * The values are 1000, 60000, 60, 3600000, 24 and 900000, and each fits in an int, so the
     * casts from long keep the exact value.
     */
    public static final int ONE_SECOND_MILLIS    = (int) TimeUnit.SECONDS.toMillis(1);
    public static final int ONE_MINUTE_MILLIS    = (int) TimeUnit.MINUTES.toMillis(1);

    public static final int ONE_HOUR_MINUTES     = (int) TimeUnit.HOURS.toMinutes(1);
    public static final int ONE_HOUR_MILLIS      = (int) TimeUnit.HOURS.toMillis(1);
    public static final int ONE_DAY_HOURS        = (int) TimeUnit.DAYS.toHours(1);

    public static final int FIFTEEN_MINUTES_MILLIS = (int) TimeUnit.MINUTES.toMillis(15);
}
