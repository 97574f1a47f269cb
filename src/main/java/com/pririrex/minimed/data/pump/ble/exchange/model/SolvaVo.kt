package com.pririrex.minimed.data.pump.ble.exchange.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "256f63d5-a5a2-4a6c-a142-0a3ff6bf3869")
enum class SolvaVo(val version: String, val sgRangeLowLimit: Int) {
    UNKNOWN("UNKNOWN", -1),  // -1 is for unknown version of the pump.
    PRE_AHCL("1.0", 40),
    AHCL("1.1", 50),
    /**
     * PCL has the same -1 low limit as UNKNOWN.
     */
    PCL("1.2", -1)
}
