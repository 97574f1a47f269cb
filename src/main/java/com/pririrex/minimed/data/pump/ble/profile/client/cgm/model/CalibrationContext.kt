/*
 * Calibration context record holding raw status bits and a cal factor, with flags derived from the
 * bits on each access.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import com.pririrex.minimed.common.repository.Identity
import app.ble.util.FlagUtils

private const val NO_STATUS_BITS = 0

@Identity(uuid = "f88ee391-2801-4ed5-af21-b05e118f960a")
data class CalibrationContext(
    val status: Int,
    val calFactor: Int
) {

    companion object {

        /**
         * Empty placeholder with no status bits and a cal factor of -1.
         */
        @JvmField
        val EMPTY = CalibrationContext(
            NO_STATUS_BITS,
            -1
        )
    }

    val statusAsFlags: Set<CalibrationContextStatus>
        get() = FlagUtils.filterByIntMask(status, CalibrationContextStatus.values())
}
