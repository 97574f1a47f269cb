/*
 * Converts a BasalRate into a BASAL chart DataPoint whose vertical value encodes the rate's state,
 * and carries the rate as the point's extra.
 */
package app.graph.mapper;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import java.util.function.Function;
import com.pririrex.minimed.bl.dataprovider.model.BasalRate;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.ui.home.graph.DataPointFactory;

public class BasalRateMapper implements Function<BasalRate, DataPoint> {

    private final DataPointFactory builder;

    public BasalRateMapper(DataPointFactory builder) {
        this.builder = builder;
    }

    @Override
    public DataPoint apply(BasalRate rate) {
        if (rate == null) {
            return null;
        }

        TimeInfo timeInfo = rate.timeInfo;
        // Suspended and auto-mode rates both give Float.MAX_VALUE, and this is checked before the
        // temp flag. A temporary rate is stored negated, so a temp rate of 0.8 becomes -0.8, while
        // a normal rate of 0.8 stays 0.8.
        DataPoint point = builder.createPoint(GraphEventType.BASAL,
                timeInfo.inferredTimeMillis(),
                timeInfo.calculateTimeOffsetMillis(),
                rate.basalSuspended || rate.inAutoMode
                        ? Float.MAX_VALUE // suspend or auto mode
                        : rate.tempBasalRate
                          ? -rate.newBasalRate
                          : rate.newBasalRate);
        point.setExtra(rate);
        return point;
    }

}
