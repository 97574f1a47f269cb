/*
 * Turns a touch position into one selected data point, searching again only when more than 110 ms
 * of event time have passed since the last search. findNearest gathers the ruler's entries near
 * the point plus any hit-tester results and keeps the types either picker accepts.
 * resolveCandidate then asks the primary picker for a point not in pending, falling back to the
 * second picker. The previous pool and selection carry over between calls, so repeated touches
 * over the same entries can advance to another point.
 */
package app.graph.gesture;

import android.graphics.PointF;

import app.chart2.DataPoint;
import app.hit.HitTester;
import app.ruler.GraphRuler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper that can be used to track point selection. The interpretation of where it can point to are up to the caller.
 * We act on a tap event in a certain time frame, merely answer the question what data point the user wants to select.
 */
abstract class AbstractPointSelector implements SelectionTracker {
    /**
     * Points recorded via addCandidate, which pickNext skips; pruned when the pool changes.
     */
    private final List<DataPoint> pending = new ArrayList<>();
    private final float threshold;
    private long lastTime;
    private DataPoint selected;
    private List<DataPoint> previous;
    private HitTester hitTester;

    AbstractPointSelector(float scale, float threshold) {
        // Pre-scaled radius, e.g. threshold 12 with scale 2.0 gives 24.
        this.threshold = threshold * scale;
        lastTime = 0;
    }

    private static List<DataPoint> filterByPriority(List<DataPoint> candidates, EventPicker... filters) {
        if (filters.length == 0 || candidates.isEmpty()) {
            return candidates;
        }

        // One null slot per candidate keeps the original order, and a point accepted by both
        // filters fills one slot; unfilled slots are dropped.
        ArrayList<DataPoint> result = new ArrayList<>(Collections.nCopies(candidates.size(), (DataPoint) null));

        for (EventPicker filter : filters) {
            for (DataPoint candidate : filter.filterByTypes(candidates)) {
                int originalIndex = candidates.indexOf(candidate);
                if (-1 != originalIndex) {
                    result.set(originalIndex, candidate);
                }
            }
        }

        // Remove the temporary candidate placeholders.
        result.removeAll(Collections.singleton(null));
        result.trimToSize();

        return result;
    }

    private static List<DataPoint> findCandidates(GraphRuler ruler, PointF point, float threshold) {
        return ruler.entriesNearPoint(point, threshold);
    }

    /**
     * One list containing the other counts as the same pool; null or empty never matches.
     */
    private static boolean isSameCandidates(List<DataPoint> left, List<DataPoint> right) {
        if (left == null || left.isEmpty() || right == null || right.isEmpty()) {
            return false;
        }

        boolean leftContainsRight = left.containsAll(right);
        boolean rightContainsLeft = right.containsAll(left);

        return leftContainsRight || rightContainsLeft;
    }

    private DataPoint findNearest(EventPicker filter, EventPicker fallbackFilter, PointF point, boolean onlyInRange) {
        GraphRuler ruler = createRuler();
        List<DataPoint> candidates = findCandidates(ruler, point, threshold);

        // A point found both ways appears twice; filterByPriority keeps only its first index.
        if (hitTester != null) {
            candidates.addAll(ruler.hitTest(hitTester, point));
        }

        candidates = filterByPriority(candidates, filter, fallbackFilter);

        return resolveCandidate(ruler, candidates, filter, fallbackFilter, point, threshold, onlyInRange);
    }

    private DataPoint resolveCandidate(
            GraphRuler ruler, List<DataPoint> newCandidates, EventPicker filter,
            EventPicker fallbackFilter, PointF point, float range, boolean onlyInRange) {

        // A changed pool drops stale pending points; the else branch needs a non-empty previous,
        // which isSameCandidates guarantees, and keeps the larger pool.
        if (hasChanged(newCandidates)) {
            pending.retainAll(newCandidates);
        } else {
            // Note, we prefer the larger candidate pool.
            newCandidates = previous.size() >= newCandidates.size() ? previous : newCandidates;
        }

        DataPoint result = filter.pickNext(newCandidates, pending, selected, ruler, point);

        if (result == null) {
            result = fallbackFilter.findFirst(ruler, point, onlyInRange, range);
        }

        previous = newCandidates;
        selected = result;

        return result;
    }

    private boolean hasChanged(List<DataPoint> newCandidates) {
        return !isSameCandidates(newCandidates, previous);
    }

    @Override
    public DataPoint select(PointF point, EventPicker filter, EventPicker fallbackFilter, long timestamp, boolean onlyInRange) {
        // If enough time has passed we are interested in a new find, otherwise return current one.
        if (timestamp - lastTime > 110) {
            // Example: lastTime 1000 and timestamp 1080 return the cached selection; 1111 searches
            // again.
            lastTime = timestamp;
            return findNearest(filter, fallbackFilter, point, onlyInRange);
        }
        return selected;
    }

    @Override
    public void addCandidate(DataPoint candidate) {
        pending.add(candidate);
    }

    @Override
    public void clear() {
        // Clears only pending; previous and selected remain.
        pending.clear();
    }

    public void setHitTester(HitTester hitTester) {
        this.hitTester = hitTester;
    }

    protected abstract GraphRuler createRuler();

}
