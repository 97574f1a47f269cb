/*
 * Fixed chart window lengths in milliseconds, each 3, 6, 12 or 24 times MathUtils.ONE_HOUR_MILLIS,
 * read back through getDuration.
 */
package app.chart2;

import app.util.MathUtils;

public enum ChartTimeSpan {
    THREE_HOURS(MathUtils.ONE_HOUR_MILLIS * 3),
    SIX_HOURS(MathUtils.ONE_HOUR_MILLIS * 6),
    TWELVE_HOURS(MathUtils.ONE_HOUR_MILLIS * 12),
    TWENTY_FOUR_HOURS(MathUtils.ONE_HOUR_MILLIS * 24);

    private final long duration;

    ChartTimeSpan(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
