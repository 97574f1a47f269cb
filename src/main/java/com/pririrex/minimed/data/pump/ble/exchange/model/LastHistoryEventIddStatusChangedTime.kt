/*
 * Stores a single pump-time value in seconds, with a shared zero-valued INITIAL_STATE and its own
 * identity UUID.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "880fb3fd-9536-400e-b5f4-898ed4158c56")
data class LastHistoryEventIddStatusChangedTime(val pumpTimeSeconds: Long) {
    companion object {
        @JvmField
        val INITIAL_STATE = LastHistoryEventIddStatusChangedTime(0)
    }
}
