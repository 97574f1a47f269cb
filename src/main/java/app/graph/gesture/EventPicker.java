/*
 * Filters data points to a fixed list of event types and chooses among them, with a type's
 * position in that list as its priority. findClosest prefers the highest-priority type and then
 * the shortest distance. pickNext repeats it while skipping pending points, and findFirst searches
 * type by type at the touched time.
 */
package app.graph.gesture;

import android.graphics.PointF;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import app.ruler.GraphRuler;
import app.util.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Determines which data point in a given list should be selected based on the type of point being touched and the
 * distance to the other data points.
 */
public class EventPicker {
    private final List<GraphEventType> priorities = new ArrayList<>();
    private final Comparator<GraphEventType> comparator = this::compareByPriority;

    public EventPicker(GraphEventType... priorities) {
        this.priorities.addAll(Arrays.asList(priorities));
    }

    private static List<DataPoint> filterByTypes(List<DataPoint> candidates, List<GraphEventType> types) {
        List<DataPoint> result = new ArrayList<>(candidates.size());

        for (DataPoint candidate : candidates) {
            if (types.contains(candidate.getType())) {
                result.add(candidate);
            }
        }

        return result;
    }

    /**
     * An unlisted type gets index -1 and would rank first, but every lookup filters to listed
     * types before comparing.
     */
    private int compareByPriority(GraphEventType a, GraphEventType b) {
        return Integer.compare(priorities.indexOf(a), priorities.indexOf(b));
    }

    /**
     * Only a strictly shorter distance replaces the current pick, so ties keep the earlier
     * candidate; with withinRange set, points beyond range are skipped and null may return.
     */
    private static DataPoint findNearestWithin(List<DataPoint> candidates, GraphRuler ruler, PointF position, boolean withinRange, float range) {
        DataPoint nearest = null;
        float distance = Float.MAX_VALUE;

        for (DataPoint candidate : candidates) {
            PointF entryPoint = ruler.pointForEntry(candidate);
            float tmp = MathUtils.distance(entryPoint, position);

            if (withinRange && tmp > range) {
                continue;
            }

            if (nearest == null || tmp < distance) {
                nearest = candidate;
                distance = tmp;
            }
        }

        return nearest;
    }

    public List<DataPoint> filterByTypes(List<DataPoint> candidates) {
        return filterByTypes(candidates, priorities);
    }

    public DataPoint pickNext(List<DataPoint> newCandidates,
                              List<DataPoint> pending, DataPoint currentSelection, GraphRuler ruler, PointF point) {

        DataPoint result = null;
        // An empty pool yields null and leaves pending untouched.
        if (newCandidates.isEmpty()) {
            return result;
        }

        // Copy the candidates so we can track the remaining ones.
        List<DataPoint> candidates = filterByTypes(newCandidates, priorities);
        // Takes the closest candidate; if it is already pending, it is removed from the working
        // copy and the next closest is tried.
        while (result == null && !candidates.isEmpty()) {
            DataPoint closest = findClosest(candidates, ruler, point);
            result = pending.contains(closest) ? null : closest;

            if (result == null) {
                candidates.remove(closest);
            }
        }

        // Every matching candidate was pending, so the search restarts over the whole pool. If
        // that returns the current selection while more than one candidate matches, the point is
        // removed from the caller's newCandidates and the next closest is taken. Pending is then
        // cleared so the cycle begins again.
        if (result == null) {
            // If there are no unique candidates, we start over.
            result = findClosest(newCandidates, ruler, point);

            // In case the closest is the same as the current selection we remove it and use the next one.
            if (result == currentSelection && filterByTypes(newCandidates, priorities).size() > 1) {
                newCandidates.remove(result);
                result = findClosest(newCandidates, ruler, point);
            }
            pending.clear();
        }
        return result;
    }

    public DataPoint findClosest(List<DataPoint> candidates, GraphRuler ruler, PointF point) {
        if (candidates.isEmpty()) {
            return null;
        }

        DataPoint closest = null;
        PointF closestPoint = null;

        for (DataPoint candidate : filterByTypes(candidates, priorities)) {
            // Integer.compare gives -1, 0 or 1: -1 (or the first candidate) takes over regardless
            // of distance, 0 means the same type and the nearer point wins, 1 is ignored. Example:
            // with BOLUS_EVENT before MEAL_EVENT, a near meal and a far bolus yield the bolus.
            int priority = closest == null ? -1 : comparator.compare(candidate.getType(), closest.getType());

            if (priority == -1) {
                closestPoint = ruler.pointForEntry(candidate);
                closest = candidate;
            }

            if (priority == 0) {
                // Check distance.
                PointF candidatePoint = ruler.pointForEntry(candidate);
                float distanceToCandidate = MathUtils.distance(candidatePoint, point);
                float distanceToClosest = MathUtils.distance(closestPoint, point);

                if (distanceToCandidate < distanceToClosest) {
                    closest = candidate;
                    closestPoint = candidatePoint;
                }
            }
        }

        return closest;
    }

    public DataPoint findFirst(GraphRuler ruler, PointF point, boolean withinRange, float threshold) {
        long time = ruler.xToTime(point.x);

        // Types are tried in priority order, and the first type with a point in range wins.
        for (GraphEventType priority : priorities) {
            List<DataPoint> candidates = ruler.findEventsAtTime(priority, time);
            List<DataPoint> filtered = filterByTypes(candidates, priorities);

            DataPoint result = findNearestWithin(filtered, ruler, point, withinRange, threshold);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

}
