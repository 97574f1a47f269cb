package points;

import app.chart2.GraphEventType;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;

/**
 * A glucose limit that the graph draws, with the limit type (LOW_LIMIT or HIGH_LIMIT) it stands for.
 */
public class LimitDataPoint {
    private final GraphEventType type;
    private final GlucoseLimit limit;

    public LimitDataPoint(GraphEventType type, GlucoseLimit limit) {
        this.type = type;
        this.limit = limit;
    }

    public GraphEventType getType() {
        return type;
    }

    public GlucoseLimit getLimit() {
        return limit;
    }
}
