package app.chart2;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one event type that the graph draws together.
 */
public class EventGroup {
    public final GraphEventType type;
    public final List<DataPoint> points = new ArrayList<>();

    public EventGroup(GraphEventType type) {
        this.type = type;
    }
}
