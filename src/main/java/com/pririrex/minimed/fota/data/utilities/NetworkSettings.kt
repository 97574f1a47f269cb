/*
 * Holds one connection type, either none or cellular, as a value class tagged with a repository
 * identity.
 */
package com.pririrex.minimed.fota.data.utilities

import com.pririrex.minimed.common.repository.Identity

/**
 * Network configuration settings
 */
@Identity(uuid = "8b099191-782b-4982-81fd-bf736bf75298")
data class NetworkSettings(val connectionType: ConnectionType) {
    enum class ConnectionType {
        NONE,

        /**
         * Cellular connection
         */
        CELLULAR
    }
}
