/*
 * Defines the app-side analytics callbacks, covering lifecycle, screens, login and logout,
 * network, the foreground service and errors. AnalyticsCollectorProxy implements each one by
 * forwarding it, and AppAnalyticsScheduler calls onScreenEntered and onScreenExited.
 */
package analytics2

import android.app.Activity
import android.net.NetworkCapabilities
import com.pririrex.minimed.data.syvador.model.AppStateChangeEventDataClientInfo

interface AppAnalyticsTracker {
    fun onAppBootCompleted()
    /**
     * activity is nullable, so implementations must handle a null value.
     */
    fun onScreenEntered(screenId: String, activity: Activity?)
    fun onAppBackgrounded()
    fun onUserLogout()
    fun onNetworkStateChanged(isNetworkAvailable: Boolean, networkCapabilities: NetworkCapabilities?)
    fun onScreenExited(screenId: String)
    fun onForegroundServiceStateChanged(isRunning: Boolean)
    fun onUserLogin()
    fun onAppForegrounded()
    fun onAppStateStarted(clientInfo: AppStateChangeEventDataClientInfo)
    fun onUnexpectedLogout()
    fun onErrorEvent(message: String, stackTrace: String?)
}
