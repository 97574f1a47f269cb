/*
 * Holds the timestamp, clock id and time offset given for the next recommended calibration.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "6282ab97-6651-4ae7-9c74-b7c824a4c6d9")
data class CgmTimeOfNextCalibrationRecommended(val timestamp: Int, val clockId: Int, val timeOffset: Int) {
    companion object {
        /**
         * EMPTY sets all three fields to -1, and data-class equality makes it equal to any
         * instance built with those values.
         */
        @JvmField
        val EMPTY = CgmTimeOfNextCalibrationRecommended(-1, -1, -1)
    }
}
