/*
 * Assigns each history event kind the integer code carried in history records.
 * HistoryData.getEventType resolves a raw code to one of these constants and falls back to
 * UNDEFINED when none matches.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import app.ble.util.ValueEnum;

public enum HistoryEventType implements ValueEnum<Integer> {
    UNDEFINED(65535),
    REFERENCE_TIME(15),
    BOLUS_PROGRAMMED_P1(90),
    BOLUS_PROGRAMMED_P2(102),
    BOLUS_DELIVERED_P1(105),
    BOLUS_DELIVERED_P2(150),
    AUTO_BASAL_DELIVERY_EVENT(61441),
    DELIVERED_BASAL_RATE_CHANGED(153),
    MEAL(61445),
    THERAPY_CONTEXT_EVENT(61444),
    BG_READING(61447),
    CALIBRATION_COMPLETE(61448),
    CALIBRATION_REJECTED(61449),
    SG_MEASUREMENT(61452),
    NGP_REFERENCE_TIME(61454),
    CL1_TRANSITION_EVENT(61442),
    INSULIN_DELIVERY_STOPPED_EVENT(61450),
    INSULIN_DELIVERY_RESTARTED_EVENT(61451),
    TEMP_BASAL_RATE_STARTED(165),
    TEMP_BASAL_RATE_ENDED(170),
    CGM_ANALYTICS_DATA_BACKFILL(61453),
    ANNUNCIATION_CLEARED_EVENT(61455),
    ANNUNCIATION_CONSOLIDATED_EVENT(61456),
    MAX_BOLUS_AMOUNT_CHANGED(1020),
    MAX_AUTO_BASAL_RATE_CHANGED(61466);
    
    /**
     * The constants are not listed in numeric order, so looking up a code cannot rely on ordinal
     * or position.
     */
    private final int value;

    HistoryEventType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return Integer.valueOf(this.value);
    }
}
