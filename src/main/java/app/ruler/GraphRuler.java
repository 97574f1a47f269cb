/*
 * Keeps the geometry of a glucose-over-time graph and converts between screen pixels, times and
 * glucose values. update must run first: it stores the drawing rectangle, takes the time and
 * glucose ranges from the graph view, and works out pixels per unit. It also splits the time range
 * at pump time changes into ranges, caching their tick segments and the glucose rows. The
 * conversion and lookup methods read that cached state and leave the arithmetic to
 * RulerCalculator.
 */
package app.ruler;

import android.graphics.PointF;
import android.graphics.Rect;

import com.pririrex.graph.GraphView;

import app.hit.HitTester;
import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.DataRangeF;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class GraphRuler {

    /**
     * segmentCounts, segmentTimes and rangeEventTimes hold one entry per element of ranges, at the
     * same index, and are rebuilt together in update.
     */
    private final List<Integer> segmentCounts = new ArrayList<>();
    private final List<Long> segmentTimes = new ArrayList<>();
    private final List<DataRange> ranges = new ArrayList<>();
    private final List<Long> rangeEventTimes = new ArrayList<>();

    private final Rect bounds = new Rect();
    /**
     * Pixels per unit of time on x and per unit of glucose on y; it stays at 1, 1 until update
     * runs. getScale returns this same object.
     */
    private final PointF scale = new PointF(1, 1);

    private final GraphView graphView;

    private DataRangeF verticalRange;
    private DataRange dataRange;

    private float rowOffset;
    private int rowCount;

    /**
     * Spacing of tick segments, chosen from the length of the whole time range.
     */
    private long timeStep;

    public GraphRuler(GraphView graphView) {
        this.verticalRange = new DataRangeF(0, 0);
        this.dataRange = new DataRange(0, 0);
        this.graphView = graphView;
    }

    public List<DataPoint> hitTest(HitTester hitTester, PointF point) {
        return RulerCalculator.filterHits(graphView.getGraphData(), hitTester, point);
    }

    public List<DataPoint> entriesNearPoint(PointF point, float distance) {
        return RulerCalculator.filterByDistance(this, graphView.getGraphData(), point, distance);
    }

    public List<DataPoint> entriesNearX(PointF point, float distance) {
        // NOTE: this is used to filter events that are nearly on the same vertical line
        return RulerCalculator.filterByXDistance(this, graphView.getGraphData(), point, distance);
    }

    /**
     * Narrows the rectangle horizontally to the x span of the range and keeps its top and bottom.
     * Example: a 0..500 rectangle and a range mapping to x 100..300 gives 100..300.
     */
    public Rect clipToRange(Rect rect, DataRange range) {
        Rect boundRect = new Rect();
        boundRect.left = Math.max(rect.left, timeToX(range.getBegin()));
        boundRect.top = rect.top;
        boundRect.right = Math.min(rect.right, timeToX(range.getEnd()));
        boundRect.bottom = rect.bottom;
        return boundRect;
    }

    public List<DataPoint> findEventsAtTime(GraphEventType type, long time) {
        return RulerCalculator.interpolateAt(graphView.getGraphData(), type, time);
    }

    public PointF pointForEntry(DataPoint entry) {
        float x = RulerCalculator.timeToX(bounds, dataRange, scale.x, entry.getHorizontalPosition());
        float y = RulerCalculator.valueToY(bounds, verticalRange, scale.y, entry.getVerticalPosition());
        return new PointF(x, y);
    }

    public int timeToX(long time) {
        return (int) RulerCalculator.timeToX(bounds, dataRange, scale.x, time);
    }

    /**
     * Takes a distance below the top of the vertical range: with a range ending at 400, an offset
     * of 100 gives the y of glucose 300.
     */
    public int valueOffsetToY(float glucoseOffset) {
        return (int) RulerCalculator.valueToY(bounds, verticalRange, scale.y, verticalRange.getEndMgdl() - glucoseOffset);
    }

    public int valueToY(float glucose) {
        return (int) RulerCalculator.valueToY(bounds, verticalRange, scale.y, glucose);
    }

    public DataRangeF rowRange(int row) {
        return RulerCalculator.rowRangeAt(verticalRange, rowOffset, graphView.getRowHeightMgdl(), row);
    }

    public long xToTime(float x) {
        return RulerCalculator.timeAtX(bounds, dataRange, x);
    }

    /**
     * Returns the distance from the top of the range, the inverse of valueOffsetToY, not a glucose
     * value. Example: a y whose clamped value is 300, in a range ending at 400, gives 100.
     */
    public int yToValue(float y) {
        return (int) (verticalRange.getEndMgdl() - RulerCalculator.yToValue(bounds, verticalRange, y));
    }

    /**
     * Indexes lists that update fills, so calls made before update throw
     * IndexOutOfBoundsException.
     */
    public int getSegmentCount(int range) {
        return segmentCounts.get(range);
    }

    public DataRange getSegment(int range, int segment) {
        return RulerCalculator.segmentRange(ranges.get(range), segmentTimes.get(range), timeStep, segment);
    }

    public DataRange getRange(int range) {
        return ranges.get(range);
    }

    public int getRangeCount() {
        return ranges.size();
    }

    public int getRowCount() {
        return rowCount;
    }

    public PointF getScale() {
        return this.scale;
    }

    public long getRangeEventTime(int index) {
        return rangeEventTimes.get(index);
    }

    public void update(GraphView graphView, Rect rect, List<EventGroup> events) {
        bounds.set(rect);
        dataRange = graphView.getDataRange();
        verticalRange = graphView.getVerticalRange();
        scale.set(RulerCalculator.scaleFor(bounds, dataRange, verticalRange));

        timeStep = RulerCalculator.chooseTimeStep(dataRange);

        List<DataPoint> timeChangeEvents = RulerCalculator.pumpTimeChanges(events);

        ranges.clear();
        ranges.addAll(RulerCalculator.splitRanges(dataRange, timeChangeEvents));

        rangeEventTimes.clear();
        rangeEventTimes.addAll(RulerCalculator.eventTimes(ranges, timeChangeEvents));

        segmentCounts.clear();
        segmentTimes.clear();

        // eventTimes returns one value per range, so the iterator keeps pace with the loop; 0 is
        // used only if it runs out.
        ListIterator<Long> iterator = rangeEventTimes.listIterator();
        for (DataRange range : ranges) {
            long offset = RulerCalculator.segmentOffset(range, iterator.hasNext() ? iterator.next() : 0, timeStep);
            int count = RulerCalculator.countSegments(range, offset, timeStep);

            segmentTimes.add(offset);
            segmentCounts.add(count);
        }

        // Rows depend on the vertical range just stored, so this comes after verticalRange is
        // updated.
        float rowHeight = graphView.getRowHeightMgdl();
        rowOffset = RulerCalculator.rowHeightOffset(verticalRange, rowHeight);
        rowCount = RulerCalculator.rowCount(verticalRange, rowOffset, rowHeight);
    }
}
