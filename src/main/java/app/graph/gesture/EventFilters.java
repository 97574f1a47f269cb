/*
 * Shared picker instances whose type lists also set priority, with earlier types winning in
 * findClosest. noEvents has no types, so as a fallback its findFirst finds nothing and returns
 * null.
 */
package app.graph.gesture;

import static app.chart2.GraphEventType.AUTO_CORRECTION_BOLUS_EVENT;
import static app.chart2.GraphEventType.BOLUS_EVENT;
import static app.chart2.GraphEventType.CALIBRATION_EVENT;
import static app.chart2.GraphEventType.GLUCOSE_EVENT;
import static app.chart2.GraphEventType.MEAL_EVENT;
import static app.chart2.GraphEventType.SENSOR_MESSAGE_EVENT;
import static app.chart2.GraphEventType.VALID_SG_EVENT;

/**
 * Each field is a single static instance reused by every handler that refers to it.
 */
public final class EventFilters {
    // Accepts all the events.
    public static final EventPicker allEvents = new EventPicker(
            BOLUS_EVENT, MEAL_EVENT, CALIBRATION_EVENT, GLUCOSE_EVENT,
            AUTO_CORRECTION_BOLUS_EVENT, VALID_SG_EVENT, SENSOR_MESSAGE_EVENT
    );

    // Accepts only glucose events.
    public static final EventPicker glucoseEvents = new EventPicker(
            VALID_SG_EVENT, SENSOR_MESSAGE_EVENT
    );

    // Accepts the same events as allEvents.
    public static final EventPicker mainEvents = new EventPicker(
            BOLUS_EVENT, MEAL_EVENT, CALIBRATION_EVENT, GLUCOSE_EVENT,
            AUTO_CORRECTION_BOLUS_EVENT, VALID_SG_EVENT, SENSOR_MESSAGE_EVENT
    );

    // An empty filter, used to stop the process.
    public static final EventPicker noEvents = new EventPicker();

}
