/*
 * Maps a sensor GlucoseRecord to a chart point chosen by its sensor status. Out-of-range readings
 * are clamped to the vertical bounds from PumpGraphSpec, and every unrecognised status goes to a
 * sensor message point; the record is kept as the extra.
 */
package app.graph.mapper;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import java.util.function.Function;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.ui.home.graph.DataPointFactory;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

public class GlucoseRecordMapper implements Function<GlucoseRecord, DataPoint> {
    private final DataPointFactory builder;
    private final PumpGraphSpec sensorLimits;

    public GlucoseRecordMapper(DataPointFactory builder, PumpGraphSpec sensorLimits) {
        this.builder = builder;
        this.sensorLimits = sensorLimits;
    }

    @Override
    public DataPoint apply(GlucoseRecord rec) {
        if (rec == null) {
            return null;
        }

        TimeInfo timeInfo = rec.timeInfo;

        DataPoint point;
        // Each branch uses the same time and offset and differs only in type and vertical value. A
        // null sensorStatus would throw a NullPointerException at this switch.
        switch (rec.sensorStatus) {
            case SENSOR_SG_AVAILABLE:
                point = builder.createPoint(GraphEventType.VALID_SG_EVENT,
                        timeInfo.inferredTimeMillis(),
                        timeInfo.calculateTimeOffsetMillis(),
                        rec.sgValue);
                break;

            case SENSOR_VALUE_ABOVE_400:
                // Readings flagged above 400 are drawn at the spec's maximum vertical position
                // instead of at rec.sgValue, which keeps them within the plotted range.
                point = builder.createPoint(GraphEventType.VALID_SG_EVENT,
                        timeInfo.inferredTimeMillis(),
                        timeInfo.calculateTimeOffsetMillis(),
                        sensorLimits.maxGlucoseVerticalPositionMgdl);
                break;

            case SENSOR_VALUE_BELOW_40:
            case SENSOR_VALUE_BELOW_BOTTOM:
                point = builder.createPoint(GraphEventType.VALID_SG_EVENT,
                        timeInfo.inferredTimeMillis(),
                        timeInfo.calculateTimeOffsetMillis(),
                        sensorLimits.minGlucoseVerticalPositionMgdl);
                break;

            // Any status not listed above becomes a SENSOR_MESSAGE_EVENT, which still carries
            // rec.sgValue as its vertical value.
            default:
                point = builder.createPoint(GraphEventType.SENSOR_MESSAGE_EVENT,
                        timeInfo.inferredTimeMillis(),
                        timeInfo.calculateTimeOffsetMillis(),
                        rec.sgValue);
                break;
        }

        point.setExtra(rec);
        return point;
    }

}
