/*
 * Immutable data class for active basal values; @JvmOverloads adds a Java constructor that leaves
 * timestampReceived at 0.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class ActiveBasal @JvmOverloads constructor(
    val patternNumber: Int,
    val rate: Float,
    val tempBasalType: TempBasalType,
    val presetTempBasalNumber: Int?,
    val tempBasalDurationProgrammed: Int,
    val tempBasalDurationRemaining: Int,
    val tempBasalAdjustment: Float,
    val timestampReceived: Long = 0
) {
    enum class TempBasalType(val typeId: Int) {
        NONE(-1),
        ABSOLUTE(0x33),
        PERCENT(0x3C)
    }
}
