/*
 * Records the last associated pump by serial number and whether it was new.
 */
package com.pririrex.minimed.fota.bl.pump.lastassociatedpump

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "5d0c60a5-cd97-4676-9363-59bb83fcbee7")
data class LastAssociatedPump(
    val serialNumber: String,
    val isNewPump: Boolean
)
