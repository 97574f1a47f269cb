/*
 * Holds a single host value, which defaults to empty.
 */
package com.pririrex.minimed.connect.ble.proxy.tcp.communication.utils

import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class SocketConfig(
    val host: String = ""
)
