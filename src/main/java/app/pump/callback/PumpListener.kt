package app.pump.callback

import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo

/**
 * Callbacks for pump discovery, connection, pairing, bonding, device info and failures; every
 * member is abstract, so implementers must handle each one.
 */
interface PumpListener {

    /**
     * Called when the device found status changes.
     */
    fun onStatusChanged(deviceFound: Boolean, deviceCode: String)

    /**
     * Called when a pump connection status changes.
     */
    fun onConnectionChanged(connected: Boolean)

    /**
     * Called when a pairing status changes.
     */
    fun onPairingChanged(paired: Boolean)

    /**
     * Called when a pump device info is updated.
     */
    fun onDeviceInfo(deviceInfo: DeviceInfo)

    /**
     * Bonded flag only; onGapEvent receives the full BondStateChangeEvent.
     */
    fun onBondChanged(bonded: Boolean)

    /**
     * Called on a bond state change event.
     */
    fun onGapEvent(event: BondStateChangeEvent)

    /**
     * Called on timeout.
     */
    fun onTimeout()

    /**
     * Called on device disconnected.
     */
    fun onDisconnected()

    /**
     * Called in case of an error.
     */
    fun onFailure(error: Throwable)
}
