package app.settings

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

class InstructionNavigator : AppNavigator() {

    /**
     * Navigates back to home screen.
     */
    fun navigateBack() {
        // Back goes to the home screen rather than the previous one.
        super.navigateHome()
    }

    /**
     * Shows the instruction page.
     */
    fun openInstructionPage() {
        showInstructions(InstructionPage.INSTRUCTION_PAGE)
    }

    /**
     * Registers a callback that goes back.
     */
    fun showRetryDialog() {
        // Only registers the callback; goBack runs when it is invoked, not now.
        addCallback {
            goBack()
        }
    }
}
