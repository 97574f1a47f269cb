/*
 * Holds shared time-zone constants and formats millisecond timestamps as UTC text.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
    public final static TimeZone utcZone = TimeZone.getTimeZone("UTC");
    private static final long epochMillis2000;

    static {
        Calendar calendar2000 = Calendar.getInstance(utcZone);
        calendar2000.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        // Needed because getInstance starts from the current time and the six-field set leaves
        // milliseconds untouched; without this line the stored value would carry an arbitrary
        // sub-second part.
        calendar2000.set(Calendar.MILLISECOND, 0);
        epochMillis2000 = calendar2000.getTimeInMillis();
    }

    public static String formatTimestamp(long timestamp) {
        // A new SimpleDateFormat is built on each call because that class is not thread-safe; the
        // long is formatted as milliseconds since the Unix epoch, and the z letter prints the zone
        // name.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z",
                Locale.getDefault());
        df.setTimeZone(utcZone);
        return df.format(timestamp);
    }

    public final static TimeZone zeroOffsetZone = new UtcTimeZone();

    static private class UtcTimeZone extends TimeZone {
        public int getOffset(int era, int year, int month, int day,
                             int dayOfWeek, int milliseconds) {
            return 0;
        }

        public int getRawOffset() {
            return 0;
        }

        public boolean inDaylightTime(Date date) {
            return false;
        }

        public boolean useDaylightTime() {
            return false;
        }

        /**
         * Ignores the new offset, so this zone always reports zero.
         */
        public void setRawOffset(int offsetMillis) {
        }
    }
}
