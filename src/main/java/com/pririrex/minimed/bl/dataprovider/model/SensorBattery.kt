/*
 * Sensor battery level where -1 marks that no level is known, which isAvailable() tests for.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class SensorBattery(
        val batteryLevelPercent: Int
) {

    companion object {
        const val SENSOR_BATTERY_PERCENTAGE_NONE = -1
    }

    fun isAvailable() = batteryLevelPercent != SENSOR_BATTERY_PERCENTAGE_NONE
}
