/*
 * Forwards app lifecycle, screen, session, network, Bluetooth, pump-pairing and HATS upload events
 * to SyvadorAnalyticsCollector, logging each one at debug level first. One instance serves as both
 * a PumpListener and an AppAnalyticsTracker, so pump-side and app-side callers report through the
 * same object. Screen events and HATS upload failures are the only events whose data is changed
 * before forwarding. Screen ids are resolved through AnalyticsMapping, and upload failure status
 * is turned into strings. No state is kept beyond the two injected collaborators and a logger
 * shared by all instances.
 */
package analytics2

import android.app.Activity
import android.net.NetworkCapabilities
import analytics.AnalyticsMapping
import app.syvador.analytics.SyvadorAnalyticsCollector
import app.pump.callback.PumpListener
import com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus
import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent
import com.pririrex.minimed.data.syvador.model.AppStateChangeEventDataClientInfo
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo
import org.slf4j.LoggerFactory

class AnalyticsCollectorProxy(private val syvadorAnalyticsCollector: SyvadorAnalyticsCollector,
                              private val analyticsRegistry: AnalyticsMapping) : PumpListener, AppAnalyticsTracker {
    companion object {
        /**
         * The logger lives in the companion object, so every instance writes under the one fixed
         * name rather than a per-instance one.
         */
        private val logger = LoggerFactory.getLogger("AnalyticsCollectorProxy")
    }

    override fun onAppBootCompleted() {
        logger.debug("Track App state On Boot Complete")
        syvadorAnalyticsCollector.trackAppBootComplete()
    }

    override fun onScreenEntered(screenId: String, activity: Activity?) {
        // A null or empty mapping falls back to the raw id: if getAnalyticsScreenId("home")
        // returns "", eventRefId becomes "home".
        val eventRefId = analyticsRegistry.getAnalyticsScreenId(screenId)?.takeIf { it.isNotEmpty() } ?: screenId
        // Both remaining ids default to "" instead of null, so the collector always receives three
        // non-null strings.
        val uiddRefId = analyticsRegistry.getScreenTitle(screenId) ?: ""
        val gemaEventId = analyticsRegistry.getUiddId(screenId) ?: ""
        logger.debug("Track screen transition enter: {}", screenId)
        // Entering uses the deferred tracking call, while onScreenExited uses the immediate one.
        syvadorAnalyticsCollector.trackScreenTransitionDeferred(eventRefId, uiddRefId, gemaEventId)
    }

    override fun onDeviceInfo(deviceInfo: DeviceInfo) {
        logger.debug("Track pairing completed")
        syvadorAnalyticsCollector.trackPumpPairing(deviceInfo)
    }

    override fun onAppBackgrounded() {
        logger.debug("Track App state backgrounded")
        syvadorAnalyticsCollector.trackAppBackground()
    }

    override fun onUserLogout() {
        logger.debug("Track User initiated logout")
        syvadorAnalyticsCollector.trackUserLogout()
    }

    override fun onStatusChanged(connected: Boolean, deviceAddress: String) {
        logger.debug("Track BLE connection state connected: {}", connected)
        // deviceAddress is forwarded unchanged.
        syvadorAnalyticsCollector.trackBleConnection(connected, deviceAddress)
    }

    override fun onConnectionChanged(connected: Boolean) {
        logger.debug("Track pump connection is connected: {}", connected)
        syvadorAnalyticsCollector.trackPumpConnection(connected)
    }

    override fun onNetworkStateChanged(isNetworkAvailable: Boolean, networkCapabilities: NetworkCapabilities?) {
        // networkCapabilities may be null; it is logged and forwarded as it is, without a check.
        logger.debug("Track network state. Network is available: {}. {}", isNetworkAvailable, networkCapabilities)
        syvadorAnalyticsCollector.trackNetworkState(isNetworkAvailable, networkCapabilities)
    }

    override fun onFailure(error: Throwable) {
        // Only the message goes to the log, and it may be null. The full Throwable goes to the
        // collector.
        logger.debug("Track pairing error: {}", error.message)
        syvadorAnalyticsCollector.trackPumpPairingFailure(error)
    }

    /**
     * The flag from this PumpListener callback is recorded as the Bluetooth enabled state.
     */
    override fun onPairingChanged(enabled: Boolean) {
        logger.debug("Track Bluetooth state is enabled: {}", enabled)
        syvadorAnalyticsCollector.trackBluetoothState(enabled)
    }

    override fun onTimeout() {
        logger.debug("Track pairing discarded")
        syvadorAnalyticsCollector.trackPumpPairingDiscarded()
    }

    override fun onScreenExited(screenId: String) {
        // This resolves ids the same way as onScreenEntered, so both sides of a transition carry
        // matching ids for a given screenId.
        val eventRefId = analyticsRegistry.getAnalyticsScreenId(screenId)?.takeIf { it.isNotEmpty() } ?: screenId
        val uiddRefId = analyticsRegistry.getScreenTitle(screenId) ?: ""
        val gemaEventId = analyticsRegistry.getUiddId(screenId) ?: ""
        logger.debug("Track screen transition exit: {}", screenId)
        syvadorAnalyticsCollector.trackScreenTransition(eventRefId, uiddRefId, gemaEventId)
    }

    override fun onForegroundServiceStateChanged(isRunning: Boolean) {
        logger.debug("Track Foreground service state started: {}", isRunning)
        syvadorAnalyticsCollector.trackForegroundService(isRunning)
    }

    /**
     * A pump disconnect is recorded as the start of pump pairing.
     */
    override fun onDisconnected() {
        logger.debug("Track pairing started")
        syvadorAnalyticsCollector.trackPumpPairingStarted()
    }

    /**
     * The flag is recorded as advertisement state. Bonding itself is reported through onGapEvent.
     */
    override fun onBondChanged(started: Boolean) {
        logger.debug("Track advertisement is started: {}", started)
        syvadorAnalyticsCollector.trackAdvertisement(started)
    }

    override fun onUserLogin() {
        logger.debug("Track User login")
        syvadorAnalyticsCollector.trackUserLogin()
    }

    override fun onAppForegrounded() {
        logger.debug("Track App state foregrounded")
        syvadorAnalyticsCollector.trackAppForeground()
    }

    override fun onGapEvent(bondStateChangeEvent: BondStateChangeEvent) {
        logger.debug("Track bonding state change: {}", bondStateChangeEvent)
        syvadorAnalyticsCollector.trackBleBonding(bondStateChangeEvent)
    }

    override fun onAppStateStarted(clientInfo: AppStateChangeEventDataClientInfo) {
        logger.debug("Track App state started")
        syvadorAnalyticsCollector.trackAppStart(clientInfo)
    }

    override fun onUnexpectedLogout() {
        logger.debug("Track unexpected logout")
        syvadorAnalyticsCollector.trackUnexpectedLogout()
    }

    override fun onErrorEvent(message: String, stackTrace: String?) {
        logger.debug("Track error event: {}", message)
        syvadorAnalyticsCollector.trackError(message, stackTrace)
    }

    /**
     * This and the other onHats methods have no override, so callers need a reference to this
     * concrete class to reach them.
     */
    fun onHatsUploadAutomatic() {
        logger.debug("Track Hats upload automatic")
        syvadorAnalyticsCollector.trackHatsUpload()
    }

    fun onHatsUploadCompleted() {
        logger.debug("Track Hats upload completed")
        syvadorAnalyticsCollector.trackHatsUploadSuccess()
    }

    fun onHatsUploadFailed(snapshotUploadStatus: SnapshotUploadStatus, responseCode: Int?) {
        logger.debug("trackHatsUploadFailed entered")
        // An empty Optional, or a code whose value is null, becomes "UNKNOWN". Otherwise the
        // value's toString is used.
        val diagnosticCode: String = snapshotUploadStatus.diagnosticCodeOptional.orElse(null)?.value?.toString() ?: "UNKNOWN"
        // An absent fail cause likewise becomes "UNKNOWN", so neither string passed on is ever
        // null.
        val failCause: String = snapshotUploadStatus.failCauseOptional.orElse(null)?.toString() ?: "UNKNOWN"
        logger.debug("Track snapshot upload failure, diagnostic code: {}, failureCause: {}", diagnosticCode, failCause)
        // responseCode is passed through even when null.
        syvadorAnalyticsCollector.trackHatsUploadFailure(diagnosticCode, failCause, responseCode)
    }

    fun onHatsUploadManual() {
        logger.debug("Track Hats upload manual")
        syvadorAnalyticsCollector.trackHatsUploadRequest()
    }
}
