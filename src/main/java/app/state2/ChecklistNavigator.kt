package app.state2

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

class ChecklistNavigator : AppNavigator() {

    /**
     * Navigates to the [ChecklistDestinations.preUpdateChecklist] view.
     */
    fun navigateToPreUpdate() {
        // Each checklist route is a fresh action-only direction with no arguments.
        navigate(ChecklistDestinations.preUpdateChecklist())
    }

    /**
     * Navigates to the [ChecklistDestinations.trainingChecklist] view.
     */
    fun navigateToTraining() {
        navigate(ChecklistDestinations.trainingChecklist())
    }

    /**
     * Navigates back to home screen.
     */
    fun navigateBack() {
        // Back returns to the home screen rather than popping one screen.
        super.navigateHome()
    }

    /**
     * Navigate to instruction.
     */
    fun navigateToInstruction() {
        showInstructions(InstructionPage.CHECKLIST_PAGE)
    }

    /**
     * Registers a callback that goes back.
     */
    fun navigateWithDialog() {
        // Only registers the callback; goBack runs later, when it is invoked.
        addCallback {
            goBack()
        }
    }
}
