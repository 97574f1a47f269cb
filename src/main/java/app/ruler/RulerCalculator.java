/*
 * Holds the stateless arithmetic behind the graph ruler: mapping times and glucose values to
 * pixels and back, and choosing a tick step. It also cuts the span at pump time changes, aligns
 * segments and rows to step boundaries, and filters or interpolates data points. The ruler feeds
 * pumpTimeChanges into splitRanges and eventTimes, then segmentOffset into countSegments and
 * segmentRange.
 */
package app.ruler;

import android.graphics.PointF;
import android.graphics.Rect;

import app.hit.HitTester;
import app.chart2.DataPoint;
import app.chart2.DataPointEvaluator;
import app.chart2.DataRange;
import app.chart2.DataRangeF;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;

import app.graph.overlay.AbstractRenderer;

import app.util.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class RulerCalculator {

    private static final Logger log = LoggerFactory.getLogger("RulerCalculator");

    /**
     * Split ranges with pump time changes in them.
     */
    static List<DataRange> splitRanges(DataRange dataRange, List<DataPoint> events) {
        List<DataRange> ranges = new ArrayList<>();

        DataRange range = new DataRange(dataRange);

        ranges.add(range);

        // Events are expected in time order, as pumpTimeChanges gives them. Each split is applied
        // to the latest piece and its result appended, so an event outside that piece is skipped
        // by isInRange. A failed split is logged, and the loop continues with the piece unchanged.
        for (DataPoint e : events) {
            if (e.getType() == GraphEventType.PUMP_TIME_CHANGE && isInRange(e, range)) {
                try {
                    range = range.splitAt(e.getHorizontalPosition());
                    ranges.add(range);
                } catch (IllegalArgumentException ex) {
                    log.warn("Failed to calculate broken up data range based on pump time change events, Range = {}",
                            range, ex);
                }
            }
        }

        return ranges;
    }

    /**
     * Counts the steps needed to cover the range from the shifted start, rounding up. Example: 3 h
     * with a padding of −20 min and a 1 h step gives ceil(200/60) = 4 segments.
     */
    static int countSegments(DataRange range, long topPadding, long timeStep) {
        return (int) Math.round(Math.ceil((float)(range.getLength() - topPadding) / timeStep));
    }

    /**
     * Lengths up to and including 1 h use 15 min; under 3 h, 30 min; under 12 h, 1 h; anything
     * longer, 2 h. Exactly 3 h therefore gets the 1 h step.
     */
    static long chooseTimeStep(DataRange dataRange) {
        long timeStep;
        long length = dataRange.getLength();
        long twelveHours = 12 * MathUtils.ONE_HOUR_MILLIS;
        long threeHours = 3 * MathUtils.ONE_HOUR_MILLIS;
        long thirtyMinutes = 30 * MathUtils.ONE_MINUTE_MILLIS;
        long fifteenMinutes = 15 * MathUtils.ONE_MINUTE_MILLIS;
        long twoHours = 2 * MathUtils.ONE_HOUR_MILLIS;

        if (length <= MathUtils.ONE_HOUR_MILLIS) {
            timeStep = fifteenMinutes;
        } else if (length < threeHours) {
            timeStep = thirtyMinutes;
        } else if (length < twelveHours) {
            timeStep = MathUtils.ONE_HOUR_MILLIS;
        } else {
            timeStep = twoHours;
        }

        return timeStep;
    }

    static List<DataPoint> filterHits(List<EventGroup> eventGroups, HitTester hitTester, PointF point) {
        List<DataPoint> result = new ArrayList<>();

        for (EventGroup e : eventGroups) {
            for (DataPoint dp : e.points) {
                if (hitTester.isHit(dp, point)) {
                    result.add(dp);
                }
            }
        }
        return result;
    }

    /**
     * Compares only x in screen coordinates, with the threshold inclusive, so points at any height
     * on nearly the same vertical line match.
     */
    static List<DataPoint> filterByXDistance(GraphRuler ruler, List<EventGroup> allEvents, PointF point, float threshold) {
        List<DataPoint> result = new ArrayList<>();

        for (EventGroup group : allEvents) {
            for (DataPoint entry : group.points) {
                PointF pt = ruler.pointForEntry(entry);
                double distance = MathUtils.absDifference(pt.x, point.x);
                if (distance <= threshold) {
                    result.add(entry);
                }
            }
        }

        return result;
    }

    static List<DataPoint> filterByDistance(GraphRuler ruler, List<EventGroup> allEvents, PointF point, float radius) {
        List<DataPoint> result = new ArrayList<>();

        for (EventGroup group : allEvents) {
            for (DataPoint entry : group.points) {
                PointF pt = ruler.pointForEntry(entry);
                double dist = MathUtils.distance(pt, point);
                if (dist <= radius) {
                    result.add(entry);
                }
            }
        }

        return result;
    }

    /**
     * Example: a range starting at 10:20, an offset of −20 min, a 1 h step and segment 1 give
     * 11:00 to 12:00.
     */
    static DataRange segmentRange(DataRange range, long pumpEventOffset, long timeStep, int segment) {
        long begin = range.getBegin() + pumpEventOffset + segment * timeStep;
        long end = begin + timeStep;

        return new DataRange(begin, end);
    }

    /**
     * Example: if the start shifted by the event's time offset leaves a remainder of 20 min by a 1
     * h step, the result is −20 min. Segment 0 then starts 20 minutes before the range.
     */
    static long segmentOffset(DataRange dataRange, long pumpEventTime, long timeStep) {
        return MathUtils.remainder(dataRange.getBegin() + pumpEventTime, timeStep) * -1;
    }

    /**
     * Returns at most one point. It interpolates the first pair of neighbours, in a group of the
     * given type, whose span holds the time, start inclusive and end exclusive. A time before a
     * group's first point skips that group, and groups with fewer than two points never match.
     */
    static List<DataPoint> interpolateAt(List<EventGroup> allEvents, GraphEventType type, long time) {
        List<DataPoint> result = new ArrayList<>();
        List<EventGroup> filtered = AbstractRenderer.filterGroups(allEvents, Collections.singleton(type));

        groups:
        for (EventGroup group : filtered) {
            if (group.points.isEmpty()) {
                continue;
            }

            // TODO: enable binary search here
            for (int i = 0; i < group.points.size() - 1; ++i) {
                DataPoint a = group.points.get(i);
                DataPoint b = group.points.get(i + 1);
                if(time < a.getHorizontalPosition()) {
                    continue groups;
                }

                if (time < b.getHorizontalPosition()) {
                    DataPoint evaluate = DataPointEvaluator.getInstance().evaluateAtTime(time, a, b);
                    result.add(evaluate);
                    break groups;
                }
            }
        }

        return result;
    }

    static float timeToX(Rect rect, DataRange range, float scale, long pumpEventTime) {
        return rect.left + (pumpEventTime - range.getBegin()) * scale;
    }

    /**
     * Example: bottom 500, range start 40, scale 1.25 and glucose 200 gives y = 300. Values below
     * the range start map below the bottom edge, down to the extra height allowed.
     */
    static float valueToY(Rect rect, DataRangeF range, float scale, float glucoseValue) {
        float value;

        // Values are limited to the range, including the extra height below the bottom line
        if (glucoseValue > range.getEndMgdl()) {
            value = range.getEndMgdl();
        } else if (glucoseValue < range.getBeginMgdl() - range.getAdditionalHeightBelowBottomLine()) {
            value = range.getBeginMgdl() - range.getAdditionalHeightBelowBottomLine();
        } else {
            value = glucoseValue;
        }

        return rect.bottom - (value - range.getBeginMgdl()) * scale;
    }

    static DataRangeF rowRangeAt(DataRangeF verticalRange, float rowOffset, float rowHeight, int i) {
        float begin = verticalRange.getBeginMgdl() + rowOffset + i * rowHeight;
        return new DataRangeF(begin, begin + rowHeight);
    }

    /**
     * Example: range 40..400, offset −40 and row height 50 gives ceil(400/50) = 8 rows, starting
     * at 0.
     */
    static int rowCount(DataRangeF verticalRange, float rowOffset, float rowHeight) {
        return (int) Math.round(Math.ceil((verticalRange.getLength() - rowOffset) / rowHeight));
    }

    /**
     * The float cast stops the integer pixel width from being divided as an integer by the long
     * time length.
     */
    static PointF scaleFor(Rect rect, DataRange pumpTimeRange, DataRangeF glucoseRange) {
        float xScale = (float) rect.width() / pumpTimeRange.getLength();
        float yScale = rect.height() / glucoseRange.getLength();
        return new PointF(xScale, yScale);
    }

    /**
     * Each range gets the time offset of the last listed event at or before its start. Otherwise
     * it keeps the previous range's value, which begins as the first event's offset, so the list
     * length always equals the number of ranges.
     */
    static List<Long> eventTimes(List<DataRange> ranges, List<DataPoint> timeChangeEvents) {
        List<Long> eventTimes = new ArrayList<>();
        long eventOffset = timeChangeEvents.isEmpty() ? 0 : timeChangeEvents.get(0).getTimeOffsetMillis();

        for (DataRange range : ranges) {
            for (DataPoint e : timeChangeEvents) {
                if (e.getHorizontalPosition() <= range.getBegin()) {
                    eventOffset = e.getTimeOffsetMillis();
                }
            }

            eventTimes.add(eventOffset);
        }

        return eventTimes;
    }

    /**
     * Maps x linearly with no clamping, so an x left of the rectangle gives a time before the
     * range start.
     */
    static long timeAtX(Rect rect, DataRange range, float x) {
        float xValue = ((x - rect.left) / rect.width());
        float time = range.getLength() * xValue;
        return range.getBegin() + Math.round(time);
    }

    /**
     * Example: a range starting at 40 with rows 50 high gives −40, so rows line up on multiples of
     * 50.
     */
    static float rowHeightOffset(DataRangeF verticalRange, float rowHeight) {
        return MathUtils.remainder(verticalRange.getBeginMgdl(), rowHeight) * -1;
    }

    /**
     * Unlike valueToY, this clamps to the exact range, without the extra height below the bottom
     * line. Example: bottom 500, top 100, range 40..400 and y 300 gives 40 + 200 × 0.9 = 220.
     */
    static float yToValue(Rect rect, DataRangeF verticalRange, float y) {
        float offset = (verticalRange.getEndMgdl() - verticalRange.getBeginMgdl()) / (rect.bottom - rect.top);
        float result =  (rect.bottom - y) * offset + verticalRange.getBeginMgdl();

        // Clamp to the vertical range
        if (result > verticalRange.getEndMgdl()) {
            result = verticalRange.getEndMgdl();
        } else if (result < verticalRange.getBeginMgdl()) {
            result = verticalRange.getBeginMgdl();
        }

        return result;
    }

    /**
     * Only the first PUMP_TIME_CHANGE group is used, and its points are sorted by DataPoint's
     * natural ordering. The list is empty when no such group exists.
     */
    static List<DataPoint> pumpTimeChanges(List<EventGroup> events) {
        List<DataPoint> result = new ArrayList<>();

        for (EventGroup e : events) {
            if (e.type == GraphEventType.PUMP_TIME_CHANGE) {
                result.addAll(e.points);
                break;
            }
        }

        Collections.sort(result);

        return result;
    }

    /**
     * The start is exclusive and the end inclusive, so an event exactly at a piece's start does
     * not split it.
     */
    private static boolean isInRange(DataPoint point, DataRange range) {
        return point.getHorizontalPosition() > range.getBegin() &&
                point.getHorizontalPosition() <= range.getEnd();
    }
}
