/*
 * Builds the navigation actions for the software download screens. Each one wraps a single
 * destination id from R.id in an IdNavigationAction.
 */
package di.factories

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R

class SoftwareDownloadMessages {
    /**
     * The companion methods let callers build actions without an instance, and each call creates a
     * new action.
     */
    companion object {
        fun batteryOptimizationEnabledMessage(): NavigationAction =
            IdNavigationAction(R.id.batteryOptimizationEnabledMessage)

        fun downloading(): NavigationAction = IdNavigationAction(R.id.downloading)

        fun readyForDownload(): NavigationAction = IdNavigationAction(R.id.readyForDownload)

        fun softwareDownloadFailed(): NavigationAction = IdNavigationAction(R.id.softwareDownloadFailed)
    }

}
