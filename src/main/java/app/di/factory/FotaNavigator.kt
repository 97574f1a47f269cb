/*
 * Turns setup dialog callbacks into FOTA screen moves: cancel goes to the download-failed screen,
 * finish to device pairing, and reconnect to the ready-for-download screen.
 */
package app.di.factory

import app.dialog.SetupDialogHost
import com.pririrex.minimed.bl.instruction.InstructionPage

class FotaNavigator : SetupDialogHost() {
    override fun onCancel() {
        navigate(FotaProgressDirections.toSoftwareDownloadFailed())
    }

    override fun onFinish() {
        // No stage is passed, so pairing gets the default DOWNLOADING_TO_PUMP stage.
        navigate(FotaProgressDirections.toPairDevice())
    }

    override fun onReconnect() {
        navigate(FotaProgressDirections.toReadyForDownload())
    }

    override fun showInstructionPage(ifuPage: InstructionPage) {
        showInstructions(ifuPage)
    }

    fun showCheckingDownload() = navigate(FotaProgressDirections.toCheckingDownload())
}
