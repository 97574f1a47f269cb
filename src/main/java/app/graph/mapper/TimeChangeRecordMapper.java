/*
 * Produces a PUMP_TIME_CHANGE chart point at zero height for a pump clock change and attaches the
 * record as the extra.
 */
package app.graph.mapper;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import java.util.function.Function;
import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.ui.home.graph.DataPointFactory;

import java.util.concurrent.TimeUnit;

public class TimeChangeRecordMapper implements Function<TimeChangeRecord, DataPoint> {
    private final DataPointFactory builder;

    public TimeChangeRecordMapper(DataPointFactory builder) {
        this.builder = builder;
    }

    @Override
    public DataPoint apply(TimeChangeRecord rec) {
        if (rec == null) {
            return null;
        }

        // Both times are stored in seconds and converted to milliseconds. The offset comes from a
        // TimeInfo built from the new user-facing time and the inferred time, not from the
        // record's own timeInfo, so the new user-facing time feeds the offset.
        long inferredTime = TimeUnit.SECONDS.toMillis(rec.timeInfo.getInferredTime());
        TimeInfo timeInfo = TimeInfo.withTime(TimeUnit.SECONDS.toMillis(rec.newUserFacingTime), inferredTime);

        DataPoint point = builder.createPoint(GraphEventType.PUMP_TIME_CHANGE,
                inferredTime,
                timeInfo.calculateTimeOffsetMillis(),
                0);
        point.setExtra(rec);
        return point;
    }

}
