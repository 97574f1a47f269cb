/*
 * Places time-of-day labels under the horizontal axis at ruler segment boundaries, each as a
 * primary time text with an AM/PM text below it. For every ruler range, drawLabels picks candidate
 * timestamps and formats them through the shared label cache. A label is drawn only when it clears
 * the pump time change markers, is not near the start of the new time and does not lie wholly
 * outside the graph rect. The mutable anchorPoint carries one label through these steps, and a
 * sink records what was drawn.
 */
package graph.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.util.MathUtils;
import app.ruler.GraphRuler;
import com.pririrex.graph.GraphView;
import graph.data.GraphAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Draws time labels along the horizontal axis and, when enabled, keeps a record of the labels drawn.
 */
class TimeLabelOverlay extends LabelOverlay<Long> {

    private final int labelOffset;
    private final Paint primaryPaint;
    private final Paint secondaryPaint;
    private final LabelOverlay.TimeChangeSource timeChangeSource;
    private final int horizontalPadding;
    /**
     * One shared point is moved for each label, so its x and y are only valid during that label's
     * steps.
     */
    private final Point anchorPoint = new Point();
    private final boolean keepLabels;

    /**
     * Returns true for the first 15 minutes of each whole UTC hour of epoch time: 10:07 gives 7 /
     * 15 = 0, while 10:20 gives 1. floorMod keeps negative timestamps in the range from zero to
     * one hour.
     */
    private static boolean isOnHour(long timeStamp) {
        return MathUtils.floorMod(timeStamp, MathUtils.ONE_HOUR_MILLIS) / (MathUtils.ONE_MINUTE_MILLIS * 15L) == 0;
    }

    /**
     * Each time change stamp blocks horizontalPadding pixels on either side of its x position; any
     * touch with the label span counts as an overlap.
     */
    private boolean overlapsAny(GraphRuler ruler, List<Long> stamps, int leftX, int rightX) {
        for (Long stamp : stamps) {
            int center = ruler.timeToX(stamp);
            int left = center - horizontalPadding;
            int right = center + horizontalPadding;
            if (rangesOverlap(leftX, rightX, left, right)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inRange(int start, int end, int test) {
        return test >= start && test <= end;
    }

    private static boolean rangesOverlap(int start0, int end0, int start1, int end1) {
        // This is an inclusive check: either end of the second range falling inside the first, or
        // the first starting inside the second, covers every overlap. For example, [0,10] and
        // [10,20] overlap.
        return inRange(start0, end0, start1) || inRange(start0, end0, end1) || inRange(start1, end1, start0);
    }

    /**
     * Thins the secondary labels for long views. From 12 hours up, only epoch multiples of 4 hours
     * pass; from 3 hours up, only multiples of 2 hours. On a 6 hour range, 14:00 UTC passes and
     * 15:00 does not, and shorter ranges allow every time.
     */
    private boolean shouldDrawTime(long timeStamp, DataRange range) {
        boolean draw = true;
        if (range.getLength() >= TimeUnit.HOURS.toMillis(12)) {
            draw = timeStamp % TimeUnit.HOURS.toMillis(4) == 0;
        } else if (range.getLength() >= TimeUnit.HOURS.toMillis(3)) {
            draw = timeStamp % TimeUnit.HOURS.toMillis(2) == 0;
        }
        return draw;
    }

    private boolean canPlaceLabel(String timeText, String amPmText, GraphRuler graphRuler, List<Long> timeChangePositions, GraphAdapter adapter, Long timestamp, Rect graphRect) {
        float primaryMeasurement = primaryPaint.measureText(timeText);
        float secMeasurement = secondaryPaint.measureText(amPmText);
        // Takes half the wider text, since the label is centered on anchorPoint.x; widths of 60
        // and 40 give 30 on each side.
        int labelWidth = Math.round(Math.max(primaryMeasurement, secMeasurement) / 2.0f);

        boolean overlaps = overlapsAny(graphRuler, timeChangePositions,
                anchorPoint.x - labelWidth, anchorPoint.x + labelWidth);
        long startNewTimeAfterTimeChange = timeChangeSource.computeStartNewTimeAfterTimeChange(adapter);
        boolean awayFromTimeChange = !LabelOverlay.isNearTimeChange(timestamp, startNewTimeAfterTimeChange);
        // Only a label lying entirely past either edge counts as outside, so a partly visible
        // label may still be drawn.
        boolean outsideGraphRect = anchorPoint.x - labelWidth > graphRect.right
                || anchorPoint.x + labelWidth < graphRect.left;

        return !overlaps && awayFromTimeChange && !outsideGraphRect;
    }

    private boolean drawSecondaryLabel(long timestamp, Canvas canvas, String text, DataRange range) {
        // Moves the shared anchor down one primary text height so the secondary text sits under
        // the primary one; drawLabels resets y before the next label. The return value tells
        // whether the text was drawn, which decides what gets recorded.
        anchorPoint.y += primaryPaint.getTextSize();
        // The secondary label is only drawn at the time steps allowed for the current range.
        boolean drawnSuccessfully = shouldDrawTime(timestamp, range);
        if (drawnSuccessfully) {
            drawLabel(canvas, text, anchorPoint, secondaryPaint, LabelOverlay.LabelAlignment.BELOW);
        }
        return drawnSuccessfully;
    }

    private void drawRulerLabels(GraphView chart, Canvas canvas, Rect textRect,
                                 List<DataPoint> timeChangePoints) {
        final GraphRuler graphRuler = chart.getGraphRuler();
        int rangeCount = graphRuler.getRangeCount();
        for (int i = 0; i < rangeCount; ++i) {
            DataRange dataRange = graphRuler.getRange(i);
            drawLabels(chart, canvas, textRect, dataRange, graphRuler.getSegmentCount(i), i,
                    LabelOverlay.timestampsOf(timeChangePoints));
        }
    }

    /**
     * Index -1 is the leading label, taken only in the first range, from the first segment's
     * begin. In the last range, every segment end is used; in any other range, a segment end is
     * used only if the range contains it. A null result means no label for this index.
     */
    private static Long findLabelTime(int i, int rangeIndex, GraphRuler graphRuler, DataRange dataRange) {
        Long timestamp = null;
        if (i == -1) {
            if (rangeIndex == 0) {
                DataRange firstSegment = graphRuler.getSegment(0, 0);
                timestamp = firstSegment.getBegin();
            }
        } else if (rangeIndex == graphRuler.getRangeCount() - 1) {
            DataRange lastSegment = graphRuler.getSegment(rangeIndex, i);
            timestamp = lastSegment.getEnd();
        } else {
            DataRange segmentRange = graphRuler.getSegment(rangeIndex, i);
            if (dataRange.contains(segmentRange.getEnd())) {
                timestamp = segmentRange.getEnd();
            }
        }
        return timestamp;
    }

    /**
     * Writes into the outer labelMap; keying by timestamp keeps the snapshot in time order and
     * lets a repeated timestamp replace its earlier entry.
     */
    private class MapSink extends NoopSink {
        @Override
        void record(long timestamp, String primaryLabel, Point position, String secondaryLabel) {
            labelMap.put(timestamp, new LabelData.LabelEntry(primaryLabel, position, secondaryLabel));
        }

        @Override
        List<LabelData.LabelEntry> snapshot() {
            return new ArrayList<>(labelMap.values());
        }

        @Override
        void reset() {
            labelMap = new TreeMap<>();
            labels = new ArrayList<>();
        }

        @Override
        void clear() {
            // Unlike reset, this leaves labels holding the previous snapshot until draw takes a
            // new one.
            labelMap = new TreeMap<>();
        }
    }

    /**
     * Used when keepLabels is false: nothing is recorded and the snapshot is empty.
     */
    private static class NoopSink {
        void record(long timestamp, String primaryLabel, Point position, String secondaryLabel) {
        }

        List<LabelData.LabelEntry> snapshot() { return Collections.emptyList(); }

        void reset() {}

        void clear() {}
    }

    private final NoopSink sink;
    private TreeMap<Long, LabelData.LabelEntry> labelMap;
    private List<LabelData.LabelEntry> labels;

    TimeLabelOverlay(float density, int labelOffset, DayLabelCache<Long> cache,
                     LabelOverlay.TimeChangeSource timeChangeSource, Paint primaryPaint,
                     Paint secondaryPaint, boolean keepLabels) {
        super(density, cache);
        this.labelOffset = (int) (labelOffset * density);
        this.timeChangeSource = timeChangeSource;
        this.primaryPaint = primaryPaint;
        this.secondaryPaint = secondaryPaint;
        this.horizontalPadding = (int) (16 * density);
        this.keepLabels = keepLabels;

        if (keepLabels) {
            sink = new MapSink();
        } else {
            sink = new NoopSink();
        }
        // Creates the map and the list for a MapSink; with a NoopSink, both fields stay null.
        sink.reset();
    }

    @Override
    public void draw(GraphView chart, Canvas canvas, GraphRuler graphRuler, Rect textRect,
                     Rect graphRect, List<EventGroup> events) {
        // Each draw starts a fresh map, so labels that are no longer placed do not carry over into
        // the next snapshot.
        sink.clear();

        List<DataPoint> timeChangePoints = LabelOverlay.pointsOfType(events, GraphEventType.PUMP_TIME_CHANGE);

        // graphRect is passed as the text rect, so the label row offset and the outside-edge check
        // both use the graph rect.
        drawRulerLabels(chart, canvas, graphRect, timeChangePoints);


        if (keepLabels) {
            // The snapshot is taken only after all ranges are drawn, so labels holds the whole
            // frame in time order.
            labels = sink.snapshot();
        }
    }

    void drawLabels(GraphView chart, Canvas canvas, Rect textRect, DataRange dataRange,
                    final int segmentCount, final int rangeIndex, List<Long> timeChangePositions) {

        // This value is passed to the cache as its rollover timestamp, not used as a label time.
        final long timeRange = chart.getMaxHorizontalRangeLimit();
        final int yPosition = textRect.top + labelOffset;

        GraphAdapter adapter = chart.getDataAdapter();
        GraphRuler graphRuler = chart.getGraphRuler();
        // The chart's overall data range, not the ruler range, decides how secondary labels are
        // thinned.
        DataRange range = chart.getDataRange();

        // Starting at -1 adds the leading label before the first segment end.
        for (int i = -1; i < segmentCount; ++i) {

            Long timestamp = findLabelTime(i, rangeIndex, graphRuler, dataRange);
            if (timestamp == null) continue;

            // get timestamp
            long rangeEventTime = graphRuler.getRangeEventTime(rangeIndex);
            // The text is formatted from the timestamp shifted by the range's event time, while x
            // and the time change proximity check use the unshifted value; for example, 3,600,000
            // with an event time of -1,800,000 is labelled as 1,800,000.
            final long labelTimestamp = timestamp + rangeEventTime;

            this.anchorPoint.y = yPosition;
            anchorPoint.x = graphRuler.timeToX(timestamp);
            // The position is copied before drawSecondaryLabel moves the anchor down, so the
            // recorded position is the primary label's.
            Point recordable = new Point(anchorPoint);

            boolean onHour = isOnHour(labelTimestamp);
            String timeText = labelCache.formatLabel(labelTimestamp, onHour ? "Hour" : "Time", timeRange);
            String amPmText = labelCache.formatLabel(labelTimestamp, "AM/PM", timeRange);

            if (canPlaceLabel(timeText, amPmText, graphRuler, timeChangePositions, adapter, timestamp, textRect)) {
                drawLabel(canvas, timeText, anchorPoint, primaryPaint, LabelOverlay.LabelAlignment.BELOW);
                boolean drawnSuccessfully = drawSecondaryLabel(labelTimestamp, canvas, amPmText, range);
                // The secondary text is recorded as null when range thinning suppressed it.
                sink.record(labelTimestamp, timeText, recordable, drawnSuccessfully ? amPmText : null);
            }
        }
    }
}
