/*
 * Typed characteristic interface for the next recommended calibration time model, with Void in its
 * other two type slots.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm

import app.ble.characteristic.CharacteristicApi
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended

interface CgmTimeOfNextCalibrationRecommendedChar : CharacteristicApi<CgmTimeOfNextCalibrationRecommended, Void, Void> {

    companion object {
        const val CHAR_UUID = "00000204-0000-1000-0000-009132591325"
    }
}
