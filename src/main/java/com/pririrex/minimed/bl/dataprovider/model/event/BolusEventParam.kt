/*
 * Carries one bolus's type, programmed and delivered fast and extended amounts, durations and
 * activation type as event data. The secondary constructors differ by whether an effective
 * duration is given, and that alone sets the delivered flag. unknownIncompletedFlag is the only
 * mutable field, and only the primary constructor can set it, so otherwise it starts as null.
 */
package com.pririrex.minimed.bl.dataprovider.model.event

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType

data class BolusEventParam(
    val id: Int,
    val type: BolusType,
    val fastBolusAmountDelivered: Float,
    val extendedBolusAmountDelivered: Float,
    val fastBolusAmountProgrammed: Float,
    val extendedBolusAmountProgrammed: Float,
    val programmedBolusDuration: Int,
    val effectiveBolusDuration: Int,
    val delivered: Boolean,
    val bolusActivationType: BolusActivationType?,
    var unknownIncompletedFlag: Boolean? = null
) {

    /**
     * Takes eight arguments with no effective duration, so the bolus is recorded as not delivered
     * and effectiveBolusDuration is 0.
     */
    constructor(
        id: Int,
        type: BolusType,
        fastBolusAmountDelivered: Float,
        extendedBolusAmountDelivered: Float,
        fastBolusAmountProgrammed: Float,
        extendedBolusAmountProgrammed: Float,
        programmedBolusDuration: Int,
        bolusActivationType: BolusActivationType?
    ) : this(
        id,
        type,
        fastBolusAmountDelivered,
        extendedBolusAmountDelivered,
        fastBolusAmountProgrammed,
        extendedBolusAmountProgrammed,
        programmedBolusDuration,
        effectiveBolusDuration = 0,
        delivered = false,
        bolusActivationType
    )

    /**
     * Nine arguments that include an effective duration mark the bolus as delivered; a
     * nine-argument call cannot reach the primary constructor, whose ninth slot is a Boolean.
     */
    constructor(
        id: Int,
        type: BolusType,
        fastBolusAmountDelivered: Float,
        extendedBolusAmountDelivered: Float,
        fastBolusAmountProgrammed: Float,
        extendedBolusAmountProgrammed: Float,
        programmedBolusDuration: Int,
        effectiveBolusDuration: Int,
        bolusActivationType: BolusActivationType?,
    ) : this(
        id,
        type,
        fastBolusAmountDelivered,
        extendedBolusAmountDelivered,
        fastBolusAmountProgrammed,
        extendedBolusAmountProgrammed,
        programmedBolusDuration,
        effectiveBolusDuration,
        delivered = true,
        bolusActivationType
    )
}
