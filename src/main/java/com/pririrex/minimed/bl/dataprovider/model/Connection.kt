/*
 * Pairs a pump serial number with its connection state and the timestamp of that state.
 */
package com.pririrex.minimed.bl.dataprovider.model

data class Connection(
    val status: ConnectionStatus,
    val timeStamp: Long,
    val pumpSerialNumber: String
) {

    enum class ConnectionStatus {
        UNKNOWN,
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }
}
