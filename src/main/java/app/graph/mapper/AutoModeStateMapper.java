/*
 * Turns an AutoModeState history entry into a chart DataPoint of type AUTO_MODE_STATE. The point
 * sits at the entry's inferred time and offset with a vertical value of zero, and keeps the entry
 * itself as its extra.
 */
package app.graph.mapper;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import java.util.function.Function;
import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.ui.home.graph.DataPointFactory;

public class AutoModeStateMapper implements Function<AutoModeState, DataPoint> {
    private final DataPointFactory builder;

    public AutoModeStateMapper(DataPointFactory builder) {
        this.builder = builder;
    }

    @Override
    public DataPoint apply(AutoModeState stateHistoryEntry) {
        // A null entry maps to null rather than throwing, so callers mapping a sequence must allow
        // null results.
        if (stateHistoryEntry == null) {
            return null;
        }

        TimeInfo timeInfo = stateHistoryEntry.timeInfo;
        DataPoint point = builder.createPoint(GraphEventType.AUTO_MODE_STATE,
                timeInfo.inferredTimeMillis(),
                timeInfo.calculateTimeOffsetMillis(),
                0);
        point.setExtra(stateHistoryEntry);
        return point;
    }
}
