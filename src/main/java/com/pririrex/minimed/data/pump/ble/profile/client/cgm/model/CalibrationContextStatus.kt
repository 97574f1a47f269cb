package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import app.ble.util.ValueEnum
enum class CalibrationContextStatus(private val mask: Int) : ValueEnum<Int> {

    /** Change Sensor Needed value bit. */
    CHANGE_SENSOR_NEEDED(0x01),

    /** No Further Calibrations value bit. */
    NO_FURTHER_CALIBRATIONS(0x02);

    /**
     * Returns the bit mask that FlagUtils tests against raw status values.
     */
    override val value: Int
        get() = mask
}
