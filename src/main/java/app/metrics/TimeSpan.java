package app.metrics;

import java.util.Locale;
import java.util.Objects;

import app.format.NumberRounding;

/**
 * Represents time span metric data.
 */
public class TimeSpan {

    private final long startMillis;
    private final long endMillis;

    /**
     * Creates a new instance of {@link TimeSpan},
     * with provided start and end time values.
     *
     * @param startMillis The start time value.
     * @param endMillis The end time value.
     */
    public TimeSpan(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    /**
     * Gets duration in milliseconds.
     * @return The duration.
     */
    public long getDurationMillis() {
        // Not checked, so an end before the start gives a negative duration.
        return endMillis - startMillis;
    }

    /**
     * Gets duration in seconds.
     * @return The duration.
     */
    public float getDurationSeconds() {
        // For example, 1234 ms gives 1.234 s.
        return (float) (getDurationMillis() / 1000.0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeSpan timeSpan = (TimeSpan) o;
        return startMillis == timeSpan.startMillis
                && endMillis == timeSpan.endMillis;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startMillis, endMillis);
    }

    @Override
    public String toString() {
        // Rounded to two decimals and formatted with the default locale, so the decimal separator
        // can vary; 1234 ms prints as "1.23s".
        return String.format(
                Locale.getDefault(),
                "%.2fs",
                NumberRounding.roundHalfUp(getDurationSeconds(), 2)
        );
    }
}
