/*
 * Forwards every pump listener callback unchanged to an analytics collector proxy. The proxy sits
 * behind a Lazy, so it is resolved on the first callback rather than at construction, and every
 * later callback reuses that instance. No callback filters, transforms or reorders events, so the
 * proxy receives them in the order they are delivered here.
 */
package integration.adapters

import analytics2.AnalyticsCollectorProxy
import app.pump.callback.PumpListener
import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo

/**
 * Holds no state besides the lazy proxy reference.
 */
class AnalyticsCollectorDelegate(
    private val analyticsCollectorProxy: Lazy<AnalyticsCollectorProxy>,
) : PumpListener {

    override fun onDeviceInfo(deviceInfo: DeviceInfo) {
        analyticsCollectorProxy.value.onDeviceInfo(deviceInfo)
    }

    override fun onStatusChanged(deviceFound: Boolean, deviceCode: String) {
        analyticsCollectorProxy.value.onStatusChanged(deviceFound, deviceCode)
    }

    override fun onConnectionChanged(connected: Boolean) {
        analyticsCollectorProxy.value.onConnectionChanged(connected)
    }

    override fun onFailure(e: Throwable) {
        analyticsCollectorProxy.value.onFailure(e)
    }

    override fun onPairingChanged(paired: Boolean) {
        analyticsCollectorProxy.value.onPairingChanged(paired)
    }

    override fun onTimeout() {
        analyticsCollectorProxy.value.onTimeout()
    }

    override fun onDisconnected() {
        analyticsCollectorProxy.value.onDisconnected()
    }

    override fun onBondChanged(bonded: Boolean) {
        analyticsCollectorProxy.value.onBondChanged(bonded)
    }

    override fun onGapEvent(bondStateChangeEvent: BondStateChangeEvent) {
        analyticsCollectorProxy.value.onGapEvent(bondStateChangeEvent)
    }
}
