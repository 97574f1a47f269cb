/*
 * A mutable span of millisecond timestamps. Its bounds are volatile, so each read of begin or end
 * sees the latest write, but reading both is not atomic. contains compares at whole-second
 * precision, and splitAt cuts the span in two, shrinking this one in place.
 */
package app.chart2;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DataRange {
    private volatile long begin;
    private volatile long end;

    public DataRange(DataRange other) {
        this.begin = other.begin;
        this.end = other.end;
    }

    public DataRange(long begin, long end) {
        this.begin = begin;
        this.end = end;
    }

    /**
     * Drops sub-second milliseconds: 12345 becomes 12000.
     */
    private static long truncateToSeconds(long millis) {
        return TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(millis));
    }

    /**
     * Both ends are inclusive after truncation, so values up to 999 ms past end still count: with
     * end 5000, a value of 5999 is accepted.
     */
    public boolean contains(long valueMillis) {
        long beginSeconds = truncateToSeconds(begin);
        long endSeconds = truncateToSeconds(end);
        long targetSeconds = truncateToSeconds(valueMillis);

        return beginSeconds <= targetSeconds && targetSeconds <= endSeconds;
    }

    public long getLength() {
        return end - begin;
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    public long getMidpoint() {
        return begin + (end - begin) / 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataRange dataRange = (DataRange) o;
        return begin == dataRange.begin &&
                end == dataRange.end;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    /**
     * Valid split points run from begin + 1 to end. This range keeps begin to value - 1 and the
     * returned one covers value to end, so splitting 0..100 at 40 leaves 0..39 and returns
     * 40..100.
     */
    public DataRange splitAt(long valueMillis) {
        if (valueMillis <= begin || valueMillis > end) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "%s can't be splitted at valueMillis: %d", this, valueMillis));
        }

        DataRange otherHalf = new DataRange(valueMillis, end);
        end = valueMillis - 1;

        return otherHalf;
    }

    @Override
    public int hashCode() {
        // Folds each long's high and low halves together, as Long.hashCode does, and combines the
        // two with a factor of 31.
        return (int) (begin ^ (begin >>> 32)) * 31 + (int) (end ^ (end >>> 32));
    }

    @Override
    public String toString() {
        return "DataRange{" +
                "begin=" + begin +
                ", end=" + end +
                '}';
    }
}
