/*
 * Keeps the time the authentication-failed popup was last displayed as a Long.
 */
package com.pririrex.minimed.bl.appstatus

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "39a8c5e4-a0b6-4be4-b62b-7872fa0321b0")
data class AuthenticationFailedPopupSettings (

    @JvmField val lastDisplayedDate: Long
) {

    companion object {

        /**
         * Exposed to Java as a static field; lastDisplayedDate starts at 0.
         */
        @JvmField
        val DEFAULT_SETTINGS = AuthenticationFailedPopupSettings(0)
    }
}
