/*
 * Maps post-update screen events onto AppNavigator calls. Completion follows a fixed action, back
 * and retry both return home, instructions open a fixed page, and exit adds a callback that goes
 * back.
 */
package app.fota.postupdate

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

/**
 * Provides navigation logic for Post-update screen
 */
class PostUpdateNavigator : AppNavigator() {

    fun navigateToComplete() {
        navigate(PostUpdateDestinations.createCompleteAction())
    }

    fun navigateBack() {
        navigateHome()
    }

    fun navigateRetry() {
        navigateHome()
    }

    fun navigateInstructions() {
        showInstructions(InstructionPage.POST_UPDATE_CHECKLIST)
    }

    fun navigateExit() {
        addCallback { goBack() }
    }
}
