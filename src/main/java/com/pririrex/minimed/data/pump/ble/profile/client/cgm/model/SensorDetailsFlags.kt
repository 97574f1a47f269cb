package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import app.ble.util.ValueEnum

/**
 * Which optional fields follow in a sensor details response, in the order they are read.
 */
enum class SensorDetailsFlags(private val mask: Int) : ValueEnum<Int> {
    SENSOR_DETAILS_ANNUNCIATION_PRESENT(1 shl 0),
    MAXIMUM_CALIBRATION_INTERVAL_PRESENT(1 shl 1),
    MAXIMUM_SENSOR_LIFE_PRESENT(1 shl 2),
    SENSOR_FLEX_PACKAGE_VERSION_PRESENT(1 shl 3),
    SENSOR_WARM_UP_PERIOD_PRESENT(1 shl 4);

    override val value: Int
        get() = mask
}
