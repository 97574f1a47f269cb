/*
 * Base for overlay renderers. It holds the screen density that subclasses multiply dp sizes by,
 * and offers static helpers that filter points or event groups by type and that order groups by a
 * priority set. expandBounds returns the given bounds unchanged, so a subclass that draws no
 * overflow need not override it.
 */
package app.graph.overlay;

import android.graphics.Rect;

import app.chart2.DataPoint;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class AbstractRenderer implements Renderer {
    protected final float density;

    public AbstractRenderer(float density) {
        this.density = density;
    }

    protected static List<DataPoint> filterEvents(List<DataPoint> events, GraphEventType eventType) {
        return events.stream().filter((dp) -> matchesType(eventType, dp)).collect(Collectors.toList());
    }

    public static List<EventGroup> filterGroups(List<EventGroup> groups, Set<GraphEventType> eventTypes) {
        return groups.stream().filter(g -> groupMatches(eventTypes, g)).collect(Collectors.toList());
    }

    private static boolean matchesType(GraphEventType eventType, DataPoint dp) {
        return dp != null && dp.getType() == eventType;
    }

    private static boolean groupMatches(Set<GraphEventType> eventTypes, EventGroup group) {
        return group != null && eventTypes.contains(group.type);
    }

    private static Integer indexOfGroup(List<GraphEventType> eventTypes, EventGroup group) {
        return eventTypes.indexOf(group.type);
    }

    /**
     * Groups sort by the index of their type in a list copied from the set, so the order follows
     * the set's iteration order. A type absent from the set gets index -1 and sorts before all
     * listed types. List.sort is stable, so groups of equal type keep their relative order.
     */
    static void sortGroups(List<EventGroup> groups, Set<GraphEventType> priority) {
        List<GraphEventType> prioritySorter = new ArrayList<>(priority);
        groups.sort(Comparator.comparing(g -> indexOfGroup(prioritySorter, g)));
    }

    @Override
    public Rect expandBounds(Rect drawBounds) {
        return drawBounds;
    }
}
