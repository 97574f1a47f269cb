/*
 * Maps pump history Events to chart DataPoints in three steps. A chart type is chosen from a
 * static EventType table, and a commanded bolus is promoted to an auto-correction type when the
 * pump qualifies. A point is then built with a zero vertical value, and a per-type handler sets
 * the vertical position for glucose and calibration events. The two static, unmodifiable EnumMaps
 * are shared by all instances, while solvaVo belongs to each instance and only affects bolus
 * typing. Auto-correction bolus points are discarded afterwards unless they report a delivered,
 * non-zero fast amount.
 */
package app.graph.mapper;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import java.util.function.Function;
import com.pririrex.minimed.bl.dataprovider.model.event.BgEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.CalibrationEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.dataprovider.model.event.Event.EventType;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType;
import com.pririrex.minimed.ui.home.graph.DataPointFactory;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class EventMapper implements Function<Event, DataPoint> {
    private final DataPointFactory builder;
    private final SolvaVo solvaVo;

    public EventMapper(DataPointFactory builder, SolvaVo solvaVo) {
        this.builder = builder;
        this.solvaVo = solvaVo;
    }

    /**
     * Post-processing step applied to a freshly built point; implementations may change the point
     * but return nothing.
     */
    private interface EventHandler {
        void handle(Event event, DataPoint point);
    }

    private static final EventHandler noOpHandler = EventMapper::noOp;

    /**
     * OTHER has no entry here, so an OTHER event yields a null chart type and apply throws from
     * its requireNonNull check.
     */
    private static final Map<EventType, GraphEventType> chartTypes;
    static {
        EnumMap<EventType, GraphEventType> chartTypesMutable = new EnumMap<>(EventType.class);
        chartTypesMutable.put(EventType.BLOOD_GLUCOSE, GraphEventType.GLUCOSE_EVENT);
        chartTypesMutable.put(EventType.CALIBRATION, GraphEventType.CALIBRATION_EVENT);
        chartTypesMutable.put(EventType.MEAL, GraphEventType.MEAL_EVENT);
        chartTypesMutable.put(EventType.BOLUS, GraphEventType.BOLUS_EVENT);
        chartTypes = Collections.unmodifiableMap(chartTypesMutable);
    }

    /**
     * Every EventType in chartTypes also has a handler here, and only the glucose and calibration
     * handlers change the point.
     */
    private static final Map<EventType, EventHandler> handlers;
    static {
        EnumMap<EventType, EventHandler> handlersMutable = new EnumMap<>(EventType.class);
        handlersMutable.put(EventType.BLOOD_GLUCOSE, (event, point) -> applyBgValue(event, point));
        handlersMutable.put(EventType.CALIBRATION, (event, point) -> applyCalibrationValue(event, point));
        handlersMutable.put(EventType.MEAL, noOpHandler);
        handlersMutable.put(EventType.BOLUS, noOpHandler);
        handlersMutable.put(EventType.OTHER, noOpHandler);
        handlers = Collections.unmodifiableMap(handlersMutable);
    }

    private static DataPoint createElement(DataPointFactory builder, GraphEventType chartType, Event event) {
        // The event's inferred time is read in seconds and converted, so 90 becomes 90000 ms; the
        // other mappers call inferredTimeMillis() instead. The vertical value starts at 0f and may
        // be replaced by the handler.
        return builder.createPointWithEvent(chartType,
                TimeUnit.SECONDS.toMillis(event.timeInfo.getInferredTime()),
                event.timeInfo.calculateTimeOffsetMillis(),
                0f,
                event);
    }

    /**
     * When SolvaVo.isAhclOrNewer holds for the pump, a commanded bolus is charted as an
     * auto-correction bolus. Every other bolus keeps BOLUS_EVENT.
     */
    private GraphEventType chartTypeFor(Event event) {
        EventType type = event.type;
        GraphEventType chartType = chartTypes.get(type);
        // Short-circuit order matters: the BolusEventParam extras are read only after the type is
        // known to be BOLUS and the pump check passes.
        if (type == EventType.BOLUS
                && SolvaVo.isAhclOrNewer(solvaVo)
                && event.getExtras(BolusEventParam.class).getBolusActivationType() == BolusActivationType.COMMANDED_BOLUS) {
            chartType = GraphEventType.AUTO_CORRECTION_BOLUS_EVENT;
        }
        return chartType;
    }

    private static void noOp(Event event, DataPoint point) {
    }

    private static void applyBgValue(Event event, DataPoint point) {
        BgEventParam param = event.getExtras(BgEventParam.class);
        point.setVerticalPosition(param.getBgValue());
    }

    private static void applyCalibrationValue(Event event, DataPoint point) {
        CalibrationEventParam param = event.getExtras(CalibrationEventParam.class);
        point.setVerticalPosition(param.getBgValue());
    }

    @Override
    public DataPoint apply(Event event) {
        if (event == null) {
            return null;
        }

        EventType type = event.type;
        GraphEventType chartType = chartTypeFor(event);
        // Fails fast with a NullPointerException naming the event type when no chart type exists,
        // rather than building an untyped point.
        Objects.requireNonNull(chartType, String.format(Locale.getDefault()
                , "There is no mapping for %s to get %s"
                , event.type
                , GraphEventType.class.getSimpleName()));

        EventHandler eventHandler = handlers.get(type);
        Objects.requireNonNull(eventHandler, String.format(Locale.getDefault()
                , "There is no mapping for %s to get %s"
                , event.type
                , EventHandler.class.getSimpleName()));

        DataPoint point = createElement(builder, chartType, event);
        // The handler runs after the point is created because it overwrites the vertical position
        // set at creation.
        eventHandler.handle(event, point);

        // Filtering happens after the point is built. An undelivered or zero-amount
        // auto-correction bolus is dropped by returning null, the same result a null event gives.
        if (point.getType() == GraphEventType.AUTO_CORRECTION_BOLUS_EVENT) {
            BolusEventParam extras = event.getExtras(BolusEventParam.class);
            // bolus is not delivered
            if (!extras.getDelivered()) {
                return null;
            }
            // no fast bolus amount delivered
            if (extras.getFastBolusAmountDelivered() == 0) {
                return null;
            }
        }

        return point;
    }

}
