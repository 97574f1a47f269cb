/*
 * Acts as the navigation and error-dialog host for the firmware confirmation flow. It opens error
 * dialogs with caller-supplied actions, and cancel and reconnect both restart at the install
 * screen. Finishing opens pair-device with its default stage.
 */
package app.service.providers

import app.dialog.SetupDialogHost
import obtetor.ObteTorDialogs
import obtetor.ObteTorType

class ObteTorPresenter : SetupDialogHost() {

    fun navigateToContinueOnYourPump() = navigate(FotaNavigationTargets.continueOnYourPump())

    private fun restartInstall() = navigate(FotaNavigationTargets.installOnPump())

    /**
     * When no onCancel argument is given, cancelling the dialog navigates to the install screen.
     */
    fun showObteTor(
        obteTorType: ObteTorType,
        onTryAgain: () -> Unit,
        onCancel: () -> Unit = ::restartInstall
    ) {
        ObteTorDialogs.createErrorDialog(
            navigable = requireNavigable(),
            obteTorType = obteTorType,
            onTryAgain = onTryAgain,
            onCancel = onCancel
        )
    }

    override fun onCancel() = restartInstall()

    override fun onReconnect() = restartInstall()

    override fun onFinish() = navigate(FotaNavigationTargets.pairDevice())
}
