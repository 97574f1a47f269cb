/*
 * Kinds of chart events, each flagging whether data outside the shown range is needed. Only
 * SENSOR_MESSAGE_EVENT and PUMP_TIME_CHANGE set the flag to false.
 */
package app.chart2;

public enum GraphEventType {
    GLUCOSE_EVENT,
    CALIBRATION_EVENT,
    MEAL_EVENT,
    BOLUS_EVENT,
    AUTO_CORRECTION_BOLUS_EVENT,
    VALID_SG_EVENT,
    SENSOR_MESSAGE_EVENT(false),
    MICRO_BOLUS_EVENT,
    BASAL,
    HIGH_LIMIT,
    LOW_LIMIT,
    PUMP_TIME_CHANGE(false),
    AUTO_MODE_STATE,
    LOW_GLUCOSE_SUSPEND_STATE;

    private final boolean requiresDataOutsideShownRange;

    /**
     * Every constant declared without an argument gets true.
     */
    GraphEventType() {
        requiresDataOutsideShownRange = true;
    }

    GraphEventType(boolean requiresDataOutsideShownRange) {
        this.requiresDataOutsideShownRange = requiresDataOutsideShownRange;
    }

    public boolean requiresDataOutsideShownRange() {
        return requiresDataOutsideShownRange;
    }
}
