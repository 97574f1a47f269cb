/*
 * Holds a pump time in seconds under its own identity UUID; INITIAL_STATE starts the value at
 * zero.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "fc6ede56-c2cc-492a-ad52-6b02d4e6d3c6")
data class LastTimeIddStatusFlagsUpdated(val pumpTimeSeconds: Long) {
    companion object {
        @JvmField
        val INITIAL_STATE = LastTimeIddStatusFlagsUpdated(0)
    }
}
