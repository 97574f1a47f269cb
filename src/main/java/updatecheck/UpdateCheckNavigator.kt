package updatecheck

import com.pririrex.minimed.bl.instruction.InstructionPage
import app.navigation2.AppNavigator

/**
 * Navigates from the update check screen.
 */
internal class UpdateCheckNavigator : AppNavigator() {

    /**
     * Goes Home
     */
    fun goHome() {
        navigateHome()
    }

    /**
     * Opens instructions.
     */
    fun openInstructions() {
        showInstructions(InstructionPage.UPDATE_CHECK)
    }

    /**
     * Opens update check screen
     */
    fun openUpdateCheck() {
        // The destination comes from UpdateCheckActions, so its id is defined in one place.
        navigate(UpdateCheckActions.createAction())
    }
}
