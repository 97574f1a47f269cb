/*
 * Maps checklist-screen actions onto AppNavigator calls. openChecklistDetails only clears the back
 * stack, and showError goes home. confirmInstall shows the exit-update dialog, and the dialog's
 * callback navigates home.
 */
package app.install.checklist

import com.pririrex.minimed.bl.instruction.InstructionPage
import app.navigation2.AppNavigator
import fota.dialog2.ExitUpdateDialogs

class FirmwareUpdateNavigator: AppNavigator() {

    fun openChecklistDetails() {
        clearBackStack()
    }

    fun showError() {
        navigateHome()
    }

    fun openInstructions() {
        showInstructions(InstructionPage.PRE_UPDATE_CHECKLIST)
    }

    fun openInstallOnPump() {
        navigate(InstallOnPumpDestinations.installOnPumpDestination)
    }

    fun confirmInstall() {
        ExitUpdateDialogs.createExitUpdateDialog(requireNavigable()) {
            navigateHome()
        }
    }
}
