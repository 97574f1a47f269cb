/*
 * Gives each kind of repository an integer code, which RepositoryId holds as its historyType.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum HistoryType implements ValueEnum<Integer> {
    REPOSITORY_LIST(0x00),
    PUMP_HISTORY(0x01),
    PUMP_DIAGNOSTIC_TRACE(0x02),
    PUMP_DETAILED_TRACE(0x03),
    PUMP_SENSOR_HISTORY(0x04),
    GST_TRACE(0x05),
    BGM_LOGBOOK(0x06),
    PUMP_USER_SETTINGS(0x07),
    /**
     * No constant here has the value 0x08, so that code matches none of these names.
     */
    ALL_BGM(0x09);

    private final int value;

    HistoryType(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
