package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation

/**
 * The status to provide to the caller to aid in workflows.
 *
 *  UNPAIRED - the pump has not yet been associated with the device.
 *  STOPPED - connections are not allowed in the current state.
 *  BLUETOOTH_OFF - the device's bluetooth radio needs to be turned on in order to connect.
 *  BLUETOOTH_PERMISSIONS_REQUIRED - the bluetooth permissions are required in order to connect.
 *  COMM_FAILURE - communication issues were encountered.
 *  CONNECTABLE - the pump is associated and the conditions are met for connecting.
 */
enum class ConnectionStatus {
    UNPAIRED,
    STOPPED,
    BLUETOOTH_OFF,
    BLUETOOTH_PERMISSIONS_REQUIRED,
    COMM_FAILURE,
    /**
     * CONNECTABLE is the only value where every listed condition is met; each other value names
     * the one condition that blocks connecting.
     */
    CONNECTABLE
}
