package monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.os.Build
import analytics2.AppAnalyticsTracker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import auth.AuthService
import com.pririrex.minimed.data.syvador.model.AppStateChangeEventDataClientInfo
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider
import com.pririrex.minimed.service.ServiceLifeState
import com.pririrex.minimed.service.WorkerService
import app.syvador.periodic.InternetConnectionChecker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import network2.NetworkStateProvider
import app.platform.PackageInfoUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale

/**
 * A class that monitors changes to on-device data providing an interface to [AppAnalyticsTracker].
 */
class AppAnalyticsMonitor(private val analyticsTracker: AppAnalyticsTracker, private val context: Context) {

    /**
     * Holds every subscription made by the observe methods.
     */
    private val disposables = CompositeDisposable()

    /**
     * Updates the state of the [analyticsTracker].
     *
     * @param isAuthenticated represents the current authentication status.
     */
    private fun onAnalyticsStateChanged(isAuthenticated: Boolean) {
        when (isAuthenticated) {
            true -> analyticsTracker.onUserLogin()
            else -> analyticsTracker.onUserLogout()
        }
    }

    /**
     * Logs the current network status.
     *
     * @param isConnected true if the network status is active, false otherwise.
     * @param capabilities the capabilities of the default active network. It may be null.
     */
    private fun onNetworkChanged(isConnected: Boolean, capabilities: NetworkCapabilities?) {
        if (!isConnected) {
            logger.info("<NET_OFF>")
        } else {
            // With null capabilities, nothing is logged for a connected network.
            capabilities?.apply {
                when {
                    // Wi-Fi is checked before cellular, so only one of them is logged when both
                    // transports are present.
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> logger.info("<NET_WIFI>")
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> logger.info("<NET_CELL>")
                }
                // VPN is logged separately, in addition to the transport above.
                if (hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    logger.info("<NET_VPN>")
                }
            }
        }
    }

    private fun addDisposable(subscription: Disposable) = disposables.add(subscription)

    private fun buildAppVersion(): String {
        return try {
            // Locale.US keeps the version code in ASCII digits on any device locale, e.g. name
            // "1.0" and code 7 give "1.0 (7)".
            String.format(
                Locale.US,
                "%s (%d)",
                PackageInfoUtils.getVersionName(context),
                PackageInfoUtils.getLongVersionCode(context)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            logger.warn("Failed to build the app version string", e)
            "N/A"
        }
    }

    /**
     * Sends the client info to the [analyticsTracker].
     */
    fun sendClientInfo() {
        val info = AppStateChangeEventDataClientInfo()
            .clientOsType(SYSTEM_OS_TYPE)
            .clientOsVersion(Build.VERSION.RELEASE)
            .clientDeviceModel(Build.MODEL)
            .clientVersion(buildAppVersion())

        analyticsTracker.onAppStateStarted(info)
    }

    /**
     * Registers a listener for notifying the [AppAnalyticsTracker] if the app comes into foreground or into background.
     *
     * @param provider an instance which provides a way of monitoring and detecting the foreground state of the app
     */
    fun registerForegroundListener(provider: AppForegroundStateProvider) {
        provider.addListener(object : AppForegroundStateProvider.ForegroundStateListener {
            // The flag is ignored; which callback fires alone decides the reported state.
            override fun onForeground(isAppForegrounded: Boolean) {
                analyticsTracker.onAppForegrounded()
            }

            override fun onBackground(isAppForegrounded: Boolean) {
                analyticsTracker.onAppBackgrounded()
            }
        })
    }

    /**
     * Registers a receiver for notifying the [AppAnalyticsTracker] that a device has been booted.
     */
    fun registerBootReceiver() {
        val bootReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("com.pririrex.minimed.service.receiver.BootCompleteReceiver" == intent.action) {
                    analyticsTracker.onAppBootCompleted()
                }
            }
        }

        val filter = IntentFilter()
        filter.addAction("com.pririrex.minimed.service.receiver.BootCompleteReceiver")

        // LocalBroadcastManager only delivers broadcasts sent through it inside this app, so only
        // an in-app broadcast with this action reaches the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(bootReceiver, filter)
    }


    /**
     * The first emitted state is dropped, so only later changes reach onUserLogin or onUserLogout.
     */
    fun observeAuthentication(authenticator: AuthService) {
        val subscription = authenticator.authenticatedState()
            // skip initial authentication state check
            .skip(1L)
            // handle new status events
            .subscribe({ isAuthenticated -> onAnalyticsStateChanged(isAuthenticated) }, onAuthMonitorError)

        addDisposable(subscription)
    }

    fun observeConnectivity(connectivityChecker: InternetConnectionChecker, networkStateProvider: NetworkStateProvider) {
        // The observer reads the network capabilities on every change, not once at subscription
        // time.
        val observer = NetworkStateObserver(networkStateProvider, this)

        val subscription = connectivityChecker.observeInternetConnection()
            // handle new status events
            .subscribe(observer::onConnectivityChanged, onNetworkMonitorError)

        addDisposable(subscription)
    }

    fun observeServiceLifeState() {
        val subscription = WorkerService.observeLifeState()
            .map { serviceLifeState -> serviceLifeState == ServiceLifeState.CREATED }
            .subscribe(analyticsTracker::onForegroundServiceStateChanged, onServiceMonitorError)

        addDisposable(subscription)
    }

    private class NetworkStateObserver(private val networkStateProvider: NetworkStateProvider, private val monitor: AppAnalyticsMonitor) {

        fun onConnectivityChanged(isConnected: Boolean) {
            // One snapshot is shared, so the tracker and the log always see the same capabilities.
            val capabilities = networkStateProvider.getActiveNetworkCapabilities()

            /* Notify the current state of the network to the AnalyticsTracker. */
            monitor.analyticsTracker.onNetworkStateChanged(isConnected, capabilities)

            /* Log the current network state. */
            monitor.onNetworkChanged(isConnected, capabilities)
        }
    }

    companion object {
        private const val SYSTEM_OS_TYPE = "Android"

        private val logger: Logger =
            LoggerFactory.getLogger("AppAnalyticsMonitor")

        /**
         * Errors are only logged; nothing here re-subscribes.
         */
        private val onAuthMonitorError = { thr: Throwable ->
            logger.warn("An error has occurred while monitoring authentication status", thr)
        }

        private val onNetworkMonitorError = { thr: Throwable ->
            logger.warn("An error has occurred while monitoring network state", thr)
        }

        private val onServiceMonitorError = { thr: Throwable ->
            logger.warn("An error has occurred while monitoring WorkerService state", thr)
        }
    }
}
