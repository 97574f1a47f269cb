/*
 * Holds immutable counts of the attempts to restart and to resume a transfer.
 */
package com.pririrex.minimed.bl.pump.hat

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "ccea2e95-13c0-4b3e-b783-7c499191560b")
data class ArdatTransferContext(val restartingAttempts: Int, val resumingAttempts: Int) {
    companion object {

        /**
         * Both counters start at zero.
         */
        @JvmField
        val INITIAL_STATE = ArdatTransferContext(0, 0)

    }
}
