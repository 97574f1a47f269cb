package points;

import app.chart2.EventType2;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;

/**
 * A glucose limit that the graph draws, with the limit type (LOW_LIMIT or HIGH_LIMIT) it stands for.
 */
public class LimitDataPoint {
    private final EventType2 type;
    private final GlucoseLimit limit;

    public LimitDataPoint(EventType2 type, GlucoseLimit limit) {
        this.type = type;
        this.limit = limit;
    }

    public EventType2 getType() {
        return type;
    }

    public GlucoseLimit getLimit() {
        return limit;
    }
}
