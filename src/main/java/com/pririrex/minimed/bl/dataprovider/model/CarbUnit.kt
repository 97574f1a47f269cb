/*
 * Carb unit setting: whether carbs are counted as exchanges, defaulting to false.
 */
package com.pririrex.minimed.bl.dataprovider.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "d24fc55a-0a3e-470e-8327-14d535c0b7c5")
data class CarbUnit(
    var exchangesCarbUnits: Boolean = false
) {

    companion object {

        @JvmField
        val DEFAULT = CarbUnit(exchangesCarbUnits = false)
    }
}
