/*
 * Navigation host for the FOTA flow. Each method navigates to one FotaNavDirections destination,
 * covering the status results of the update check and the dialog host's cancel, reconnect and
 * finish callbacks.
 */
package fota.ui

import app.dialog.SetupDialogHost

class FotaFlowViewModel : SetupDialogHost() {

    fun onNewUpdateAvailable() {
        navigate(FotaNavDirections.checkForUpdateAction())
    }

    fun onConfirmationNeeded() {
        navigate(FotaNavDirections.installUpdateAction())
    }

    fun onRollbackRequired() {
        navigate(FotaNavDirections.rollbackAction())
    }

    fun onUpdateCompleted() {
        navigate(FotaNavDirections.softwareUpdateSuccessfulAction())
    }

    override fun onCancel() {
        navigate(FotaNavDirections.restoringConnectionAction())
    }

    override fun onReconnect() {
        navigate(FotaNavDirections.updateNotConfirmedAction())
    }

    override fun onFinish() {
        // Uses the default progress stage, POST_UPDATE_COMPLETION.
        navigate(FotaNavDirections.progressStageAction())
    }
}
