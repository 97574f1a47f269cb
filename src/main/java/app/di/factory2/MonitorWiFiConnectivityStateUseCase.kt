/*
 * Turns the connectivity monitor's stream into a stream of Wi-Fi availability, logging each raw
 * state and each distinct mapped state.
 */
package app.di.factory2

import app.connectivity2.ConnectivityMonitor
import app.connectivity2.ConnectivityState
import io.reactivex.Flowable
import org.slf4j.LoggerFactory

/**
 * Represents Use Case to monitor Wi-Fi connectivity state.
 */
class MonitorWiFiConnectivityStateUseCase(private val connectivityMonitor: ConnectivityMonitor) {

    /**
     * Observe Wi-Fi connectivity state changes.
     *
     * @return stream of [WifiState] changes.
     */
    fun observeWifiState(): Flowable<WifiState> {
        return connectivityMonitor.listen()
            .doOnNext { state -> logger.info("Internet connection state: {}", state) }
            .map(::mapState)
            .distinctUntilChanged()
            .doOnNext { state -> logger.info("Wi-Fi connection state: {}", state) }
    }

    /**
     * Every state other than WIFI_AVAILABLE yields UNAVAILABLE.
     */
    private fun mapState(state: ConnectivityState) = when (state) {
        ConnectivityState.WIFI_AVAILABLE -> WifiState.AVAILABLE
        else -> WifiState.UNAVAILABLE
    }

    companion object {

        private val logger = LoggerFactory.getLogger("MonitorWiFiConnectivityStateUseCase")
    }
}
