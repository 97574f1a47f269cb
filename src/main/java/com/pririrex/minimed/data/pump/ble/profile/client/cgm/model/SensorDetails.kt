/*
 * Holds sensor detail values, with flags and annunciation kept as bit masks that two computed
 * properties turn into sets of enum constants via FlagUtils.filterByIntMask.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import app.ble.util.FlagUtils
import com.pririrex.minimed.common.repository.Identity

/**
 * Lets a null annunciation be passed on as an int mask.
 */
private const val NO_ANNUNCIATION_FLAGS = 0

@Identity(uuid = "40ba7bc1-c853-4fa5-9d78-1385bfd86053")
data class SensorDetails(
    val flags: Int,
    val annunciation: Int?,
    val maxCalInterval: Int?,
    val maxSensorLife: Int?,
    val sensorFlexPackageVersion: Int?,
    val warmUpPeriod: Int?
) {
    /**
     * Rebuilt on each read, not cached.
     */
    val annunciationAsSet: Set<SensorDetailsAnnunciation> get() = FlagUtils.filterByIntMask(annunciation ?: NO_ANNUNCIATION_FLAGS, SensorDetailsAnnunciation.values())
    val flagsAsSet: Set<SensorDetailsFlags> get() = FlagUtils.filterByIntMask(flags, SensorDetailsFlags.values())

    companion object {
        // EMPTY has zero flags and every optional field null.
        @JvmField
        val EMPTY = SensorDetails(0, null, null, null, null, null)
    }
}
