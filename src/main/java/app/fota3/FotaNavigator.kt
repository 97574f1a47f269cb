/*
 * Turns presenter requests and SetupDialogHost hooks into screen changes. Most methods navigate to
 * one destination from FotaDestinations. goHome goes home, and showDownloadAgainDialog shows a
 * dialog. Cancel leads to the failed-download screen, reconnect to ready-for-download, and finish
 * to pair-device.
 */
package app.fota3

import app.dialog.SetupDialogHost
import app.fota.dialog.DownloadErrorDialog

class FotaNavigator(

) : SetupDialogHost() {

    fun downloading() {
        navigate(FotaDestinations.downloadingDestination())
    }

    fun goHome() {
        navigateHome()
    }

    fun showPreUpdateSafetyChecklist() {
        navigate(FotaDestinations.preUpdateSafetyChecklistDestination())
    }

    fun showReadyForDownload() {
        navigate(FotaDestinations.readyForDownloadDestination())
    }

    fun showDownloadAgainDialog(tryAgainAction: () -> Unit, laterAction: () -> Unit) {
        // The dialog is shown on the current navigable view, which requireNavigable must supply.
        val view = requireNavigable()

        DownloadErrorDialog
            .showDownloadErrorDialog(view, tryAgainAction, laterAction)
    }

    fun showPumpUpToDate() {
        navigate(FotaDestinations.pumpUpToDateDestination())
    }

    override fun onCancel() {
        navigate(FotaDestinations.softwareDownloadFailedDestination())
    }

    override fun onReconnect() {
        showReadyForDownload()
    }

    override fun onFinish() {
        navigate(FotaDestinations.pairDeviceDestination())
    }
}
