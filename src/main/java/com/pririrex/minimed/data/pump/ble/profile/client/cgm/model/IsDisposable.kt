/*
 * Wraps one Boolean; EMPTY holds false, so it equals any IsDisposable(false).
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "6bdecff1-0ae2-4dd8-9664-5448c77d04ed")
data class IsDisposable(val isDisposable: Boolean) {
    companion object {
        @JvmField
        val EMPTY = IsDisposable(false)
    }
}
