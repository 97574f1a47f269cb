/*
 * Snapshot of an active bolus delivery as read from the pump, holding its response flags,
 * identifier, amounts, type, duration and time of receipt.
 */
package com.pririrex.minimed.bl.dataprovider.model

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusDeliveryResponseOperand
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType

/**
 * bolusType is nullable, so readers must handle a missing type.
 */
data class BolusStatus(
    val flags: Set<ActiveBolusDeliveryResponseOperand.Flag>,
    val bolusId: Int,
    val bolusFastAmount: Float,
    val bolusExtendedAmountRemaining: Float,
    val bolusExtendedAmountProgrammed: Float,
    val bolusType: BolusType?,
    val duration: Int,
    val timestampReceived: Long
)
