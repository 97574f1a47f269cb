/*
 * Pairs the old and new maximum automatic basal rate from one change.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history

data class MaxAutoBasalRateChangedData(
    val oldRate: Float,
    val newRate: Float
)
