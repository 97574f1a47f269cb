/*
 * Inclusive, non-negative span of history sequence numbers. Helpers cut it into fixed-size chunks
 * from either end, expand it to every number it holds, and rebuild runs of consecutive numbers
 * from a collection.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

class HistoryRange {
    public final long start;
    public final long end;

    /**
     * Both ends are inclusive, so a single record is (n;n). A negative bound or a start above end
     * throws, which is why callers test with isValidRange first.
     */
    HistoryRange(long start, long end) {
        if (!isNonNegative(start)) {
            throw new IllegalArgumentException("start can't be negative.");
        }
        if (!isNonNegative(end)) {
            throw new IllegalArgumentException("end can't be negative.");
        }
        if (!(start <= end)) {
            throw new IllegalArgumentException("start can't exceed end.");
        }
        this.start = start;
        this.end = end;
    }

    /**
     * Chunks run upward and the last one may be short: (0;9) with size 4 gives (0;3), (4;7) and
     * (8;9).
     */
    List<HistoryRange> splitFromStart(int size) {
        if (!(size > 0)) {
            throw new IllegalArgumentException("size shall be positive.");
        }
        List<HistoryRange> list = new ArrayList<HistoryRange>();
        long start = this.start;

        do {
            long end = (start + size) - 1;

            if (end > this.end) {
                end = this.end;
            }
            list.add(new HistoryRange(start, end));
            start = end + 1;
        } while (!(start > this.end));

        return list;
    }

    /**
     * Chunks run downward, newest first, with the short chunk at the low end: (11;19) with size 4
     * gives (16;19), (12;15) and (11;11). Returning once end drops below this.start keeps the loop
     * from building an inverted range.
     */
    List<HistoryRange> splitFromEnd(int size) {
        if (!(size > 0)) {
            throw new IllegalArgumentException("size shall be positive.");
        }
        List<HistoryRange> list = new ArrayList<HistoryRange>();
        long end = this.end;

        while (true) {
            long start = (end - size) + 1;

            if (start < this.start) {
                start = this.start;
            }

            list.add(new HistoryRange(start, end));

            end = start - 1;

            if (end < this.start) {
                return list;
            }
        }
    }

    /**
     * Creates one boxed Long per sequence number, so memory grows with length().
     */
    List<Long> toLongList() {
        List<Long> list = new ArrayList<>();

        for (long l = start; l <= end; l++) {
            list.add(l);
        }

        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryRange that = (HistoryRange) o;
        return start == that.start && end == that.end;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }

    /**
     * Inclusive count: (3;5) has length 3.
     */
    long length() {
        return (this.end - this.start) + 1;
    }

    static boolean isValidRange(long start, long end) {
        return isNonNegative(start) && isNonNegative(end) && start <= end;
    }

    /**
     * Sorts a copy, then closes a run wherever the next value jumps by more than 1:
     * {5,3,4,9,10,12} gives (3;5), (9;10) and (12;12). Duplicates stay in the current run, and an
     * empty collection gives an empty list.
     */
    static List<HistoryRange> splitIntoRanges(Collection<Long> collection) {
        List<Long> sorted = new ArrayList<Long>(collection);

        Collections.sort(sorted);

        List<HistoryRange> ranges = new ArrayList<HistoryRange>();

        Long rangeStart = null;
        Long rangeEnd = null;

        for (Long current: sorted) {
            if (rangeStart == null) {
                rangeStart = current;
            } else if (current > rangeEnd + 1) {
                ranges.add(new HistoryRange(rangeStart, rangeEnd));
                rangeStart = current;
            }
            rangeEnd = current;
        }
        if (rangeStart != null) {
            ranges.add(new HistoryRange(rangeStart, rangeEnd));
        }

        return ranges;
    }

    @Override
    public String toString() {
        return "(" + start + ";" + end + ")";
    }

    static boolean isNonNegative(long value) {
        return value >= 0;
    }
}
