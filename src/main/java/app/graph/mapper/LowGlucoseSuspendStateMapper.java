/*
 * Turns a LowGlucoseSuspendState history entry into a LOW_GLUCOSE_SUSPEND_STATE chart point at the
 * entry's inferred time and offset. The point has a vertical value of zero and keeps the entry as
 * its extra.
 */
package app.graph.mapper;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import java.util.function.Function;
import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.ui.home.graph.DataPointFactory;

public class LowGlucoseSuspendStateMapper implements Function<LowGlucoseSuspendState, DataPoint> {
    private final DataPointFactory builder;

    public LowGlucoseSuspendStateMapper(DataPointFactory builder) {
        this.builder = builder;
    }

    @Override
    public DataPoint apply(LowGlucoseSuspendState stateHistoryEntry) {
        // Null input yields null rather than an exception, matching the other mappers.
        if (stateHistoryEntry == null) {
            return null;
        }

        TimeInfo timeInfo = stateHistoryEntry.timeInfo;
        DataPoint point = builder.createPoint(GraphEventType.LOW_GLUCOSE_SUSPEND_STATE,
                timeInfo.inferredTimeMillis(),
                timeInfo.calculateTimeOffsetMillis(),
                0);
        point.setExtra(stateHistoryEntry);
        return point;
    }

}
