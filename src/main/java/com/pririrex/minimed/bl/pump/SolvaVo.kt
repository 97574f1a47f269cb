package com.pririrex.minimed.bl.pump

import com.pririrex.minimed.common.repository.Identity

/**
 * Represents pump compatibility types.
 *
 */
@Identity(uuid = "256f63d5-a5a2-4a6c-a142-0a3ff6bf3869")
enum class SolvaVo(
    /**
     * BLE interface version between Pump and App.
     */
    val bleInterfaceVersion: String,

    /**
     * Pump's range lower limit of SG values
     */
    val sgRangeLowLimit: Int
) {
    /**
     * The -1 low limit only fills the slot for UNKNOWN and is not a usable SG limit.
     */
    UNKNOWN("UNKNOWN", -1),
    PRE_AHCL("1.0", 40),
    AHCL_COMPATIBLE("1.1", 50),
    SYNERGY_COMPATIBLE("1.2", 50);

    /**
     * These checks accept a null receiver and name each type explicitly. Null, UNKNOWN and
     * PRE_AHCL give false, and any new type must be added here by hand.
     */
    companion object {

        /**
         * Returns `true` If this [SolvaVo] supports AHCL and newer else is `false`.
         */
        @JvmStatic
        fun SolvaVo?.isAhclOrNewer(): Boolean =
                this == AHCL_COMPATIBLE || this == SYNERGY_COMPATIBLE

        /**
         * Returns `true` If this [SolvaVo] supports SYNERGY and newer else is `false`.
         */
        @JvmStatic
        fun SolvaVo?.isSynergyOrNewer(): Boolean = this == SYNERGY_COMPATIBLE

        /**
         * Returns `true` if the pump of this [SolvaVo] reports time in range statistics, which
         * come with AHCL.
         */
        @JvmStatic
        fun isTimeInRangeApplicable(type: SolvaVo?): Boolean = type.isAhclOrNewer()
    }
}
