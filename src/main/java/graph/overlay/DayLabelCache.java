/*
 * Caches formatted label strings by format name and key for the current day, and leaves the
 * formatting itself to a subclass through formatValue. Each lookup first passes its timestamp to
 * refreshDay, which drops the whole cache when the computed day number changes. As a result,
 * labels are rebuilt at most once per day boundary.
 */
package graph.overlay;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public abstract class DayLabelCache<T extends Number> {
    private final static long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    /**
     * The outer key is the format name and the inner key is the value; each entry is filled once
     * and kept until the day changes.
     */
    private final HashMap<String, HashMap<T, String>> cache = new HashMap<>();
    /**
     * This starts at 0, so the first refresh with any later day clears a cache that is already
     * empty.
     */
    private long currentDay;

    private void refreshDay(long timeStamp) {
        long nowDay = timeStamp / DAY_MILLIS;

        Instant instant = Instant.ofEpochMilli(timeStamp);
        LocalDateTime time = instant.atZone(ZoneId.of("UTC")).toLocalDateTime();
        long millis = TimeUnit.NANOSECONDS.toMillis(time.toLocalTime().toNanoOfDay());
        long minutes = millis / Duration.ofMinutes(1).toMillis();

        // The day counter rolls over at 00:30 UTC rather than at midnight: a timestamp at 00:10
        // UTC on day 20000 counts as day 19999.
        if (minutes < 30) {
            nowDay--;
        }

        if (currentDay != nowDay) {
            currentDay = nowDay;
            cache.clear();
        }
    }

    private boolean hasCached(T key, String format) {
        return cache.containsKey(format) && cache.get(format).containsKey(key);
    }

    private String putCached(T key, String format, String value) {
        HashMap<T, String> formatMap;

        if (cache.containsKey(format)) {
            formatMap = cache.get(format);
        } else {
            formatMap = new HashMap<>();
            cache.put(format, formatMap);
        }

        formatMap.put(key, value);
        return value;
    }

    public String formatLabel(T glucose, String format, long timeStamp) {
        return formatCached(glucose, glucose, format, timeStamp);
    }

    protected abstract String formatValue(T value, String format, long durationUntilNow);

    /**
     * Looks up by key but formats value, so a caller can cache under a different key; formatLabel
     * passes the same number for both.
     */
    String formatCached(T value, T key, String format, long timeStamp) {
        refreshDay(timeStamp);

        if (hasCached(key, format)) return cache.get(format).get(key);
        else return putCached(key, format, formatValue(value, format, timeStamp));
    }
}
