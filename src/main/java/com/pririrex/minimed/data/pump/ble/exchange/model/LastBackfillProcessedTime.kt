/*
 * Wraps one pump time in seconds; INITIAL_STATE is the zero-second instance, and the class carries
 * a fixed identity UUID.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "54b9525a-319c-4897-a6db-7e7cb62726c0")
data class LastBackfillProcessedTime(val pumpTimeSeconds: Long) {
    companion object {
        @JvmField
        val INITIAL_STATE = LastBackfillProcessedTime(0)
    }
}
