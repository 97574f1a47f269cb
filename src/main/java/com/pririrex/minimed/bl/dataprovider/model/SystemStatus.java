/*
 * Lists the system states that can be reported: Bluetooth and pump-link problems, updating, the
 * calibration stages, sensor glucose beyond limits, sensor warm-up, signal, connection and pairing
 * conditions.
 */
package com.pririrex.minimed.bl.dataprovider.model;

public enum SystemStatus {
    BLUETOOTH_OFF,
    BLUETOOTH_PERMISSIONS_REQUIRED,
    PUMP_PAIRING_LOST,
    RECONNECTING_TO_PUMP,
    UPDATING,
    WAIT_TO_CALIBRATE,
    DO_NOT_CALIBRATE,
    SG_BELOW_LOWER_LIMIT,
    SG_ABOVE_UPPER_LIMIT,
    CHANGE_SENSOR,
    CALIBRATING,
    WARM_UP,
    NO_SENSOR_SIGNAL,
    SEARCHING_FOR_SENSOR_SIGNAL,
    CALIBRATION_REQUIRED,
    GST_BATTERY_DEPLETED,
    SENSOR_DISCONNECTED,
    NO_SENSOR_MESSAGE,
    SENSOR_CONNECTED,
    SENSOR_OFF,
    NO_SENSOR_PAIRED,
    WAITING_WARM_UP
}
