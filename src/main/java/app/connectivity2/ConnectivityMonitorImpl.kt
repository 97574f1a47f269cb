package app.connectivity2

import io.reactivex.processors.BehaviorProcessor
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import app.connectivity2.ConnectivityState.CELLULAR_AVAILABLE
import app.connectivity2.ConnectivityState.UNAVAILABLE
import app.connectivity2.ConnectivityState.WIFI_AVAILABLE
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.LoggerFactory

/**
 * Tracks the internet connectivity type of the active network.
 *
 * The default network callback is registered on the first [listen] call
 * and is never unregistered, so the returned [Flowable] never completes.
 */
class ConnectivityMonitorImpl(
    private val connectivityManager: ConnectivityManager
) : ConnectivityManager.NetworkCallback(), ConnectivityMonitor {

    /**
     * Shared by every listen caller; each call pushes the current state into it.
     */
    private val stateSubject: BehaviorProcessor<ConnectivityState> = BehaviorProcessor.create()

    /*
     * Keep the reference to the last recorded network
     */
    private var lastNetwork: Network? = null

    /*
     * Whether the network callback has already been registered.
     */
    private var registered: AtomicBoolean = AtomicBoolean(false)

    /**
     * Provides the current internet connectivity state.
     */
    fun state(): ConnectivityState {
        val activeNetwork = connectivityManager.activeNetwork
        // Recorded before capabilities are read, so onCapabilitiesChanged compares against the
        // network this state was computed for.
        lastNetwork = activeNetwork

        // With no active network no capabilities are queried; both null cases end as UNAVAILABLE.
        val capabilities = with(activeNetwork) {
            if (this == null) {
                null
            } else {
                connectivityManager.getNetworkCapabilities(this)
            }
        }

        return capabilities.run {
            if (this == null) {
                log.debug("ActiveNetwork or NetworkCapabilities is null.")
                ConnectivityState.UNAVAILABLE
            } else {
                log.debug("NetworkCapabilities: {}", this)
                classify(this)
            }
        }
    }

    /**
     * Makes the get-then-set on registered atomic, so concurrent first calls cannot register the
     * callback twice.
     */
    @Synchronized
    override fun listen(): Flowable<ConnectivityState> {
        if (!registered.get()) {
            connectivityManager.registerDefaultNetworkCallback(this)
            registered.set(true)

            log.debug("Network callback registered.")
        }

        // Every call re-emits the current state, which earlier subscribers also receive.
        stateSubject.onNext(state())

        return stateSubject
    }

    /**
     * Maps the received connectivity capabilities to the appropriate
     * [ConnectivityState].
     */
    private fun classify(capabilities: NetworkCapabilities): ConnectivityState {
        // WiFi is checked first, so a network with both transports is WIFI_AVAILABLE.
        return when {
            capabilities.hasTransport(TRANSPORT_WIFI) -> {
                log.debug("NetworkCapabilities has transport WiFi.")
                WIFI_AVAILABLE
            }

            capabilities.hasTransport(TRANSPORT_CELLULAR) -> {
                log.debug("NetworkCapabilities has transport Cellular.")
                CELLULAR_AVAILABLE
            }

            else -> {
                log.debug("NetworkCapabilities without WiFi or Cellular transport.")
                UNAVAILABLE
            }
        }
    }

    /**
     * Capability changes on the same network emit nothing; state is recomputed only when the
     * active network differs.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        /*
         * A new state is emitted only when the active network differs
         * from the last recorded one.
         */
        if (lastNetwork != connectivityManager.activeNetwork) {
            stateSubject.onNext(state())
        }
    }

    /**
     * Emits UNAVAILABLE when the default network is lost.
     */
    override fun onLost(network: Network) {
        log.debug("NetworkCapabilities without WiFi or Cellular transport.")
        lastNetwork = null
        stateSubject.onNext(UNAVAILABLE)
    }

    companion object {
        private val log = LoggerFactory.getLogger("ConnectivityMonitorImpl")
    }
}
