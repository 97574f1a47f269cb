package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import app.ble.util.ValueEnum

/**
 * What the sensor details annunciation field says about the sensor.
 */
enum class SensorDetailsAnnunciation(private val mask: Int) : ValueEnum<Int> {
    DISPOSABLE(1 shl 0),
    CAL_FREE(1 shl 1),
    HAS_CALIBRATION_RECOMMENDED(1 shl 2);

    override val value: Int
        get() = mask
}
