/*
 * Groups data points by event type into the event groups drawn for a range. Points are visited in
 * list order, and each type's group enters the result only once one of its points falls inside the
 * range. Each group is padded with the neighbouring same-type points just outside the range. Types
 * that need data beyond the range but have nothing inside get their nearest outside points
 * instead, and pump time changes get a leading marker. The latest valid SG event is added if no
 * group holds it yet, and every DataCallback then sees the finished list.
 */
package graph.data;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import callbacks.DataCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class GraphDataCompiler {

    private enum Direction {
        LEFT,
        RIGHT;
    }

    private static void addToGroup(DataPoint dataPoint, List<EventGroup> groups, GraphEventType eventType) {
        EventGroup group = findOrAddGroup(groups, eventType);
        group.points.add(dataPoint);
    }

    /**
     * Example with range 10 to 20 and type A points at 5, 12, 25 in that order: 5 adds nothing, 12
     * adds 5 then 12 because its predecessor lies outside, and 25 is added because its predecessor
     * 12 lies inside and is not the range end.
     */
    private static void addCurrentPoint(DataRange range, Map<GraphEventType, DataPoint> lastValues, DataPoint current,
            GraphEventType eventType, EventGroup group) {
        Long lastTime = lastValueTime(lastValues, eventType);
        if (range.contains(current.getHorizontalPosition())) {
            if (needsReplacement(range, current, lastTime)) {
                group.points.add(lastValues.get(eventType));
            }
            group.points.add(current);
        } else if (lastTime != null && range.contains(lastTime) && lastTime != range.getEnd()) {
            group.points.add(current);
        }
    }

    /**
     * Does nothing when the type already has a group in the result; otherwise the group is created
     * holding at most one point from each side of the range.
     */
    private static void addNearestPoints(DataRange range, List<EventGroup> result, List<DataPoint> dataPoints,
            GraphEventType eventType, boolean skipRight) {
        if (!containsGroup(result, eventType)) {
            DataPoint leftNearest = findNearestPoint(dataPoints, eventType, range, Direction.LEFT);
            if (leftNearest != null) {
                addToGroup(leftNearest, result, eventType);
            }
            if (!skipRight) {
                DataPoint rightNearest = findNearestPoint(dataPoints, eventType, range, Direction.RIGHT);
                if (rightNearest != null) {
                    addToGroup(rightNearest, result, eventType);
                }
            }
        }
    }

    /**
     * Equality is checked against the points of every group, not only the valid SG group.
     */
    private void addValidSgEvent(DataPoint item, List<EventGroup> result) {
        if (!result.stream().flatMap(GraphDataCompiler::groupStream).anyMatch(e -> sameEvent(item, e))) {
            addToGroup(item, result, GraphEventType.VALID_SG_EVENT);
        }
    }

    // Prepends a marker point at Long.MIN_VALUE unless the group already starts with one.
    private static void insertPumpTimeMarker(List<EventGroup> result) {
        GraphEventType pumpTimeChange = GraphEventType.PUMP_TIME_CHANGE;
        EventGroup pumpTimeGroup = findGroup(result, pumpTimeChange);
        // Skipped when the group is absent or empty; checking the first point means repeated calls
        // for later pump time points add only one marker.
        if (pumpTimeGroup != null && !pumpTimeGroup.points.isEmpty()
                && pumpTimeGroup.points.get(0).getHorizontalPosition() != Long.MIN_VALUE) {
            DataPoint markerDataPoint = new DataPoint(pumpTimeChange, 0f, Long.MIN_VALUE, 0L, 0L, null);
            pumpTimeGroup.points.add(0, markerDataPoint);
        }
    }

    private static boolean containsGroup(List<EventGroup> list, GraphEventType eventType) {
        for (EventGroup e : list) {
            if (e != null && e.type == eventType) {
                return true;
            }
        }
        return false;
    }

    private static EventGroup findGroup(List<EventGroup> list, GraphEventType eventType) {
        for (EventGroup e : list) {
            if (e != null && eventType == e.type) {
                return e;
            }
        }
        return null;
    }

    private static DataPoint findNearestPoint(List<DataPoint> dataPoints, GraphEventType eventType, DataRange range,
            Direction direction) {
        // Keeps only points of the wanted type strictly before the range begin for LEFT or
        // strictly after its end for RIGHT; which of them is returned depends on DataPoint's
        // natural ordering.
        List<DataPoint> outsideSortedItems = new ArrayList<>();
        for (DataPoint dp : dataPoints) {
            if (dp.getType() != eventType) {
                continue;
            }
            if ((direction == Direction.LEFT && dp.getHorizontalPosition() < range.getBegin())
                    || (direction == Direction.RIGHT && dp.getHorizontalPosition() > range.getEnd())) {
                outsideSortedItems.add(dp);
            }
        }
        if (outsideSortedItems.isEmpty()) {
            return null;
        }
        // Sorted so that the point closest to the range ends up last.
        if (direction == Direction.LEFT) {
            Collections.sort(outsideSortedItems);
        } else {
            Collections.sort(outsideSortedItems, Collections.reverseOrder());
        }
        return outsideSortedItems.get(outsideSortedItems.size() - 1);
    }

    /**
     * A new group is registered only when the triggering point lies inside the range; otherwise
     * the returned group is detached, anything added to it is dropped, and the next point of that
     * type tries again.
     */
    private static EventGroup getOrCreateGroupInMap(DataRange range, List<EventGroup> result,
            Map<GraphEventType, EventGroup> groupMap, DataPoint dataPoint, GraphEventType eventType) {
        EventGroup group;
        boolean contains = groupMap.containsKey(eventType);
        if (contains) {
            group = groupMap.get(eventType);
        } else {
            group = new EventGroup(eventType);
            if (range.contains(dataPoint.getHorizontalPosition())) {
                groupMap.put(eventType, group);
                result.add(group);
            }
        }
        return group;
    }

    private static EventGroup findOrAddGroup(List<EventGroup> result, GraphEventType eventType) {
        for (EventGroup e : result) {
            if (e != null && e.type == eventType) {
                return e;
            }
        }
        EventGroup group = new EventGroup(eventType);
        result.add(group);
        return group;
    }

    private static Long lastValueTime(Map<GraphEventType, DataPoint> lastValues, GraphEventType eventType) {
        return lastValues.containsKey(eventType) ? lastValues.get(eventType).getHorizontalPosition() : null;
    }

    private static boolean needsReplacement(DataRange range, DataPoint dataPoint, Long t) {
        // True when a previous same-type point exists and lies outside the range, unless the
        // current point sits exactly at the range begin, in which case no predecessor is pulled
        // in.
        return t != null && !range.contains(t) && dataPoint.getHorizontalPosition() != range.getBegin();
    }

    private static Stream<DataPoint> groupStream(EventGroup p) {
        return p.points.stream();
    }

    private static boolean sameEvent(DataPoint item, DataPoint p) {
        return p.equals(item);
    }

    private static boolean isValidSgEvent(DataPoint pt) {
        return pt.getType() == GraphEventType.VALID_SG_EVENT;
    }

    private void handleLastSgEvent(List list, DataPoint pt) {
        addValidSgEvent(pt, list);
    }

    private static void processPoint(DataRange range, List<EventGroup> result, Map<GraphEventType, EventGroup> groupMap,
            Map<GraphEventType, DataPoint> lastValues, DataPoint dataPoint) {
        GraphEventType eventType = dataPoint.getType();
        // Points without a type are skipped and do not update lastValues.
        if (eventType == null) {
            return;
        }
        EventGroup group = getOrCreateGroupInMap(range, result, groupMap, dataPoint, eventType);
        addCurrentPoint(range, lastValues, dataPoint, eventType, group);
        if (GraphEventType.PUMP_TIME_CHANGE == eventType) {
            insertPumpTimeMarker(result);
        }
        // Recorded after the group update so that addCurrentPoint compares against the previous
        // point of this type, not the current one.
        lastValues.put(eventType, dataPoint);
    }

    List<EventGroup> compile(DataRange range, List<DataPoint> dataPoints, List<DataCallback> dataCallbacks) {
        // Groups appear in the order they were added: first by their first in-range point from the
        // main pass, then any created by the later padding steps.
        List<EventGroup> result = new LinkedList<>();
        Map<GraphEventType, EventGroup> groupMap = new EnumMap<>(GraphEventType.class);
        Map<GraphEventType, DataPoint> lastValues = new EnumMap<>(GraphEventType.class);
        List<DataPoint> dataPointsCopy = new ArrayList<>(dataPoints);
        for (DataPoint dataPoint : dataPointsCopy) {
            processPoint(range, result, groupMap, lastValues, dataPoint);
        }
        // Only types actually seen in the input are checked, since they are the keys of
        // lastValues.
        for (GraphEventType eventType : lastValues.keySet()) {
            if (eventType.requiresDataOutsideShownRange()) {
                addNearestPoints(range, result, dataPointsCopy, eventType, false);
            }
        }
        // A pump time change gets the nearest earlier point when none lies inside the range, but
        // never a later one.
        addNearestPoints(range, result, dataPointsCopy, GraphEventType.PUMP_TIME_CHANGE, true);
        GraphDataCompiler self = this;
        // Picks the valid SG event with the largest horizontal position from the whole input, even
        // when it lies outside the range.
        dataPoints.stream().filter(pt -> isValidSgEvent(pt)).max(Comparator.comparing(DataPoint::getHorizontalPosition))
                .ifPresent(pt -> self.handleLastSgEvent(result, pt));
        // Callbacks receive the same list instance that is returned, after all groups are built.
        for (DataCallback callback : dataCallbacks) {
            callback.onResult(range, result);
        }
        return result;
    }
}
