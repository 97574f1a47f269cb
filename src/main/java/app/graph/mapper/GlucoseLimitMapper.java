/*
 * Turns a LimitDataPoint into a LOW_LIMIT or HIGH_LIMIT chart point whose vertical value is the
 * wrapped GlucoseLimit's integer glucose level. It keeps the whole LimitDataPoint wrapper as the
 * extra, not the inner limit.
 */
package app.graph.mapper;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import java.util.function.Function;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.ui.home.graph.DataPointFactory;
import points.LimitDataPoint;

import java.util.EnumSet;

public class GlucoseLimitMapper implements Function<LimitDataPoint, DataPoint> {
    private final DataPointFactory builder;

    public GlucoseLimitMapper(DataPointFactory builder) {
        this.builder = builder;
    }

    private static int limitLevel(GlucoseLimit limit) {
        return limit.getGlucoseLevelLimit();
    }

    @Override
    public DataPoint apply(LimitDataPoint rec) {
        if (rec == null) {
            return null;
        }

        GraphEventType type = rec.getType();
        // Any other type is rejected with IllegalArgumentException, so the wrapper's type decides
        // the point type and must be one of these two. The set is rebuilt on every call.
        EnumSet<GraphEventType> permittedTypes = EnumSet.of(GraphEventType.LOW_LIMIT, GraphEventType.HIGH_LIMIT);
        if (!permittedTypes.contains(type)) {
            throw new IllegalArgumentException("Incorrect type of " + GraphEventType.class + " for limit");
        }

        GlucoseLimit limit = rec.getLimit();
        TimeInfo timeInfo = limit.getTimeInfo();
        int level = limitLevel(limit);

        DataPoint point = builder.createPoint(type,
                timeInfo.inferredTimeMillis(),
                timeInfo.calculateTimeOffsetMillis(),
                level);
        point.setExtra(rec);
        return point;
    }

}
