/*
 * Records how many recovery attempts were made and when the last one happened, with an empty
 * starting value.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "c5bf1b67-50b4-4b3c-93cc-8efac235488e")
internal data class CommunicationRecoveryContext(
    val recoveryAttempts: Int,
    val lastRecoveryTimeMillis: Long
) {
    companion object {
        /**
         * Sentinel stored in lastRecoveryTimeMillis when no recovery has happened yet; EMPTY pairs
         * it with zero attempts.
         */
        const val LAST_RECOVERY_TIME_NONE = -1L
        @JvmField
        val EMPTY = CommunicationRecoveryContext(0, LAST_RECOVERY_TIME_NONE)
    }
}
