package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import app.ble.util.ValueEnum

/**
 * Bits of the CGM Feature characteristic's feature field that the app reads.
 */
enum class CgmFeatures(private val mask: Int) : ValueEnum<Int> {
    LOW_BATTERY_DETECTION(1 shl 9),
    CGM_TREND_INFORMATION(1 shl 15);

    override val value: Int
        get() = mask
}
