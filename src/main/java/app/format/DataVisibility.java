/*
 * Lists three choices for how much data is shown.
 */
package app.format;

public enum DataVisibility {
    NOTHING, EVERYTHING_BUT_DASHED_OUT_BASAL_AND_ACTIVE_INSULIN, SENSOR_RELATED_INFO
}
