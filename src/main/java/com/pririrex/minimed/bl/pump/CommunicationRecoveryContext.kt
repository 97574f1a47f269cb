package com.pririrex.minimed.bl.pump

import com.pririrex.minimed.common.repository.Identity

/**
 * This CommunicationRecoveryContext is an immutable class that carries communication
 * recovery context information.
 *
 * @param recoveryAttempts     the number of attempts to recover communication to a pump.
 * @param lastRecoveryTimeMillis  the time of the last recovery in milliseconds. Or -1 if there is no stored
 *                                value of time.
 */
@Identity(uuid = "c5bf1b67-50b4-4b3c-93cc-8efac235488e")
data class CommunicationRecoveryContext(val recoveryAttempts: Int, val lastRecoveryTimeMillis: Long) {

    /**
     * Check lastRecoveryTimeMillis against LAST_RECOVERY_TIME_NONE before treating it as a time.
     * EMPTY pairs that marker with zero attempts.
     */
    companion object {

        /**
         * Marker for case when last recovery was not executed.
         */
        const val LAST_RECOVERY_TIME_NONE = -1L

        /**
         * Empty instance of CommunicationRecoveryContext.
         */
        @JvmField
        val EMPTY = CommunicationRecoveryContext(0, LAST_RECOVERY_TIME_NONE)
    }
}
