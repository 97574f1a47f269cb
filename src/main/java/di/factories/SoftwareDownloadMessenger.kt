/*
 * Navigator for the software download flow. Each show method passes the matching action from
 * SoftwareDownloadMessages to the inherited navigate call.
 */
package di.factories

import app.navigation2.AppNavigator

class SoftwareDownloadMessenger : AppNavigator() {
    fun showBatteryOptimizationEnabledMessage() =
        navigate(SoftwareDownloadMessages.batteryOptimizationEnabledMessage())

    fun showDownloading() = navigate(SoftwareDownloadMessages.downloading())

    fun showReadyForDownload() = navigate(SoftwareDownloadMessages.readyForDownload())

    fun showSoftwareDownloadFailed() =
        navigate(SoftwareDownloadMessages.softwareDownloadFailed())
}
