/*
 * Turns app lifecycle, login, Bluetooth, pump, network and HATS upload occurrences into analytics
 * events. Each public method asks the event factory for an event object, serializes it to JSON
 * with Gson, logs it at debug level and hands the string to AppAnalytics.track wrapped in an
 * AnalyticsEvent. Every public method except trackScreenTransition runs its work inside
 * trackSafely, so failures are logged rather than thrown. Screen transitions come in pairs:
 * trackScreenTransitionDeferred records the enter event and sets a flag, and trackScreenTransition
 * sends an exit event only while that flag is set.
 */
package app.syvador.analytics

import android.net.NetworkCapabilities
import app.analytics2.AnalyticsEventFactory
import app.analytics5.AnalyticsEvent
import app.analytics5.AppAnalytics
import com.google.gson.Gson
import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent
import com.pririrex.minimed.data.syvador.model.AppStateChangeEventDataClientInfo
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds no state besides the screen-transition flag; the serializer, factory and sink are supplied
 * by the caller and shared by all tracking methods.
 */
class SyvadorAnalyticsCollector(
    private val gson: Gson,
    private val syvadorAnalyticsEventFactory: AnalyticsEventFactory,
    private val appAnalytics: AppAnalytics
) {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger("SyvadorAnalyticsCollector")
    }

    /**
     * Links the two screen-transition methods: set by trackScreenTransitionDeferred and cleared by
     * trackScreenTransition, so at most one exit event follows each deferred enter.
     */
    private var pendingScreenTransition = false

    /**
     * Catches Throwable, so Errors are logged as well as Exceptions. Work the block finished
     * before the failure, such as setting the pending flag, is not undone.
     */
    private fun trackSafely(trackBlock: () -> Unit) {
        try {
            trackBlock()
        } catch (throwable: Throwable) {
            logger.warn("An error occurred while tracking analytics event", throwable)
        }
    }

    /**
     * Logs and tracks the same string, so the debug output matches the payload handed to
     * AppAnalytics.
     */
    private fun logAndSend(eventJson: String) {
        logger.debug("Analytics event {}", eventJson)
        appAnalytics.track(AnalyticsEvent(eventJson))
    }

    fun trackScreenTransitionDeferred(
        screenId: String,
        title: String,
        uiddRef: String
    ) = trackSafely {
        // The flag is set before the enter event is built, so it stays true even if building or
        // sending that event fails, and a later trackScreenTransition still sends an exit event.
        pendingScreenTransition = true
        val eventTriggerEnter = syvadorAnalyticsEventFactory.createScreenEnterEvent(
            screenId,
            title,
            uiddRef
        )
        logAndSend(gson.toJson(eventTriggerEnter))
    }

    fun trackScreenTransition(
        screenId: String,
        title: String,
        uiddRef: String
    ) {
        // For example, trackScreenTransitionDeferred("A", ...) then trackScreenTransition("A",
        // ...) sends an enter and then an exit event; a second trackScreenTransition call returns
        // here and sends nothing.
        if (!pendingScreenTransition) return
        val eventTriggerExit = syvadorAnalyticsEventFactory.createScreenExitEvent(
            screenId,
            title,
            uiddRef
        )
        logAndSend(gson.toJson(eventTriggerExit))
        // Cleared only after logAndSend returns, so the flag stays set if sending throws.
        pendingScreenTransition = false
    }

    fun trackUnexpectedLogout() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createUnexpectedLogoutEvent()
        logAndSend(gson.toJson(event))
    }

    fun trackUserLogout() = trackSafely{
        val event = syvadorAnalyticsEventFactory.createUserLogoutEvent()
        logAndSend(gson.toJson(event))
    }

    fun trackUserLogin() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createUserLoginEvent()
        logAndSend(gson.toJson(event))
    }

    fun trackAdvertisement(isAdvertisementStarted: Boolean) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createAdvertisementEvent(isAdvertisementStarted)
        logAndSend(gson.toJson(event))
    }

    fun trackAppBackground() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createBackgroundedEvent()
        logAndSend(gson.toJson(event))
    }

    fun trackAppForeground() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createForegroundedEvent()
        logAndSend(gson.toJson(event))
    }

    fun trackAppBootComplete() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createBootCompleteEvent()
        logAndSend(gson.toJson(event))
    }

    fun trackAppStart(clientInfo: AppStateChangeEventDataClientInfo) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createAppStartedEvent(clientInfo)
        logAndSend(gson.toJson(event))
    }

    /**
     * The nullable address goes to the factory unchanged; any handling of null is left to
     * createBleConnectionEvent.
     */
    fun trackBleConnection(
        isConnect: Boolean,
        address: String?
    ) = trackSafely{
        val event = syvadorAnalyticsEventFactory.createBleConnectionEvent(
            isConnect,
            address
        )
        logAndSend(gson.toJson(event))
    }

    fun trackBluetoothState(isEnabled: Boolean) = trackSafely{
        val event = syvadorAnalyticsEventFactory.createBluetoothStateEvent(isEnabled)
        logAndSend(gson.toJson(event))
    }

    fun trackBleBonding(bondStateChangeEvent: BondStateChangeEvent) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createBleBondingEvent(bondStateChangeEvent)
        logAndSend(gson.toJson(event))
    }

    fun trackError(
        message: String,
        identifier: String?
    ) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createErrorEvent(message, identifier)
        logAndSend(gson.toJson(event))
    }

    fun trackForegroundService(isEnabled: Boolean) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createForegroundServiceEvent(isEnabled)
        logAndSend(gson.toJson(event))
    }

    fun trackHatsUpload() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createAutomaticHatsUploadEvent()
        logAndSend(gson.toJson(event))
    }

    fun trackHatsUploadSuccess() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createHatsUploadCompletedEvent()
        logAndSend(gson.toJson(event))
    }

    /**
     * The diagnostic code, cause and nullable configId go to the factory unchanged, producing a
     * single failure event per call.
     */
    fun trackHatsUploadFailure(diagnosticCode: String, failureCause: String, configId: Int?) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createHatsUploadFailedEvent(diagnosticCode, failureCause, configId)
        logAndSend(gson.toJson(event))
    }

    fun trackHatsUploadRequest() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createManualHatsUploadEvent()
        logAndSend(gson.toJson(event))
    }

    /**
     * The capabilities may be null, for example when offline; they go to the factory without
     * checks.
     */
    fun trackNetworkState(isOnline: Boolean, networkCapabilities: NetworkCapabilities?) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createNetworkStateEvent(isOnline, networkCapabilities)
        logAndSend(gson.toJson(event))
    }

    fun trackPumpPairing(deviceInfo: DeviceInfo) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createPumpPairedEvent(deviceInfo)
        logAndSend(gson.toJson(event))
    }

    fun trackPumpPairingDiscarded() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createPumpPairingDiscardedEvent()
        logAndSend(gson.toJson(event))
    }

    /**
     * The Throwable itself goes to the factory, which builds the failure event from it; it is not
     * rethrown here.
     */
    fun trackPumpPairingFailure(error: Throwable) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createPumpPairingFailedEvent(error)
        logAndSend(gson.toJson(event))
    }

    fun trackPumpPairingStarted() = trackSafely {
        val event = syvadorAnalyticsEventFactory.createPumpPairingStartedEvent()
        logAndSend(gson.toJson(event))
    }

    fun trackPumpConnection(isConnecting: Boolean) = trackSafely {
        val event = syvadorAnalyticsEventFactory.createPumpConnectionEvent(isConnecting)
        logAndSend(gson.toJson(event))
    }
}
