package app.history.map;

import java.util.Objects;

/**
 * The time a history record is read against: the pump's accumulated offset seconds (relative
 * offsets added up) and the seconds of the last reference time.
 */
public class HistoryTimeContext {
    public static final HistoryTimeContext ZERO = new HistoryTimeContext(0L, 0L);

    public final long offsetSeconds;
    public final long seconds;

    public HistoryTimeContext(long offsetSeconds, long seconds) {
        this.offsetSeconds = offsetSeconds;
        this.seconds = seconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryTimeContext)) return false;
        HistoryTimeContext that = (HistoryTimeContext) o;
        return offsetSeconds == that.offsetSeconds && seconds == that.seconds;
    }

    @Override
    public int hashCode() {
        return Objects.hash(offsetSeconds, seconds);
    }

    @Override
    public String toString() {
        return "HistoryTimeContext{offsetSeconds=" + offsetSeconds + ", seconds=" + seconds + '}';
    }
}
