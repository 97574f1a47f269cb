package com.pririrex.minimed.bl.pump

import com.pririrex.minimed.common.repository.Identity

/**
 * The app's own record of the pump communication state, as the screens and the sync engine read
 * it; Migration1To2 carries a stored one over to the connection manager's model.
 */
@Identity(uuid = "a80267e0-2a0b-4d3c-b7dd-dc1b44f0a142")
enum class CommunicationStatus {
    STOPPED,
    STARTED,
    FAILURE;

    /**
     * The connection manager's status of the same name.
     */
    fun toNgpSdkModel(): com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus =
        com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus.valueOf(name)
}
