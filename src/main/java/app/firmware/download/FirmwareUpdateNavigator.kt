/*
 * Maps the firmware-update screen actions onto AppNavigator calls. These go home, open the
 * pump-update download instruction page, move to the downloading screen, or hand a back step to
 * addCallback.
 */
package app.firmware.download

import com.pririrex.minimed.bl.instruction.InstructionPage
import app.navigation2.AppNavigator

class FirmwareUpdateNavigator : AppNavigator() {

    fun goHome() {
        navigateHome()
    }

    fun showInstructions() {
        showInstructions(InstructionPage.PUMP_UPDATE_DOWNLOAD)
    }

    fun showDownloadingToPump() {
        navigate(DownloadingToPumpDirections.getDownloadingToPumpAction())
    }

    fun showRetryPrompt() {
        // Passes goBack() to addCallback instead of navigating at once.
        addCallback { goBack() }
    }
}
