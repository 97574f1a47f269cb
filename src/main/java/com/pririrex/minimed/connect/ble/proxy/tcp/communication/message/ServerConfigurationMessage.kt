/*
 * Holds five configuration fields. Each field has a default of false or empty, so the message can
 * be built with no arguments.
 */
package com.pririrex.minimed.connect.ble.proxy.tcp.communication.message

import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class ServerConfigurationMessage(
    val commandMessage: Boolean = false,
    val connectionType: String = "",
    val device: String = "",
    val connectionID: String = "",
    val sessionBLE: String = ""
)
