/*
 * Maps a MicroBolus to a MICRO_BOLUS_EVENT chart point timed from its TimeInfo in milliseconds.
 * The point's vertical value is the bolus value, and the bolus is attached as the extra.
 */
package app.graph.mapper;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import java.util.function.Function;
import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.ui.home.graph.DataPointFactory;

public class MicroBolusMapper implements Function<MicroBolus, DataPoint> {
    private final DataPointFactory builder;

    public MicroBolusMapper(DataPointFactory builder) {
        this.builder = builder;
    }

    @Override
    public DataPoint apply(MicroBolus microBolus) {
        if (microBolus == null) {
            return null;
        }

        TimeInfo timeInfo = microBolus.timeInfo;
        // Unlike the state mappers, the vertical value here carries data: microBolus.value is
        // passed as given, without scaling.
        DataPoint point = builder.createPoint(GraphEventType.MICRO_BOLUS_EVENT,
                timeInfo.inferredTimeMillis(),
                timeInfo.calculateTimeOffsetMillis(),
                microBolus.value);
        point.setExtra(microBolus);
        return point;
    }
}
