/*
 * Immutable data class holding the pump battery level, compared by value.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class PumpBattery(
        val batteryLevelPercent: Int
)
