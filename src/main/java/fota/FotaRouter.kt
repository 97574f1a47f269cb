/*
 * Routes the firmware-update flow to its screens by passing FotaDestinations actions to navigate.
 * It also maps the SetupDialogHost hooks: cancel returns to beforeYouBegin, reconnect opens the
 * evreBex screen, and finish reopens pairDevice at the check-for-update stage.
 */
package fota

import app.dialog.SetupDialogHost

internal class FotaRouter : SetupDialogHost() {

    fun showAdditionalStepsRequired() {
        navigate(FotaDestinations.additionalStepsRequired())
    }

    fun showPostUpdate() {
        navigate(FotaDestinations.postUpdate())
    }

    fun showPreUpdateSafetyChecklist() {
        navigate(FotaDestinations.preUpdateSafetyChecklistGateway())
    }

    fun showDownloadAvailable() {
        navigate(FotaDestinations.downloadAvailable())
    }

    fun showPumpUpToDate() {
        navigate(FotaDestinations.pumpUpToDate())
    }

    fun showEvreBexScreen() {
        navigate(FotaDestinations.evreBex())
    }

    override fun onCancel() {
        navigate(FotaDestinations.beforeYouBegin())
    }

    override fun onReconnect() {
        showEvreBexScreen()
    }

    override fun onFinish() {
        navigate(FotaDestinations.pairDevice())
    }
}
