/*
 * Holds time-in-range figures as zero-defaulted integers, plus a mutable isTIRSupported flag that
 * also takes part in equality.
 */
package com.pririrex.minimed.bl.dataprovider.model

import com.pririrex.minimed.bl.pump.SolvaVo

/**
 * Time In Range data
 *
 * isTIRSupported flag is true by default.
 *
 */
data class TimeInRange(
    val notEnoughDataFlag: Int = 0,
    val above: Int = 0,
    val below: Int = 0,
    val inRange: Int = 0,
    val smartGuard: Int = 0,
    var isTIRSupported: Boolean = true
) {

    companion object {
        /**
         * Defers entirely to SolvaVo, which receives the possibly null type as is.
         */
        fun isApplicableForSolvaVo(type: SolvaVo?): Boolean {
            return SolvaVo.isTimeInRangeApplicable(type)
        }

        @JvmField
        val EMPTY = TimeInRange()
    }

}
