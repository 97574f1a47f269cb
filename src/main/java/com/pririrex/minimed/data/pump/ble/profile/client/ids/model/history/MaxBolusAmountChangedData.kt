/*
 * Pairs the old and new maximum bolus amount from one change.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history

data class MaxBolusAmountChangedData(
    val oldAmount: Float,
    val newAmount: Float
)
