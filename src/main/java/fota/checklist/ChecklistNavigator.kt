/*
 * Translates checklist screen steps into AppNavigator calls. Moving forward clears the back stack,
 * moving back returns home, and continuing moves to the checkEvreBex destination.
 */
package fota.checklist

import app.navigation2.AppNavigator
import fota.evrebex.CheckEvreBexDestinations
import com.pririrex.minimed.bl.instruction.InstructionPage

internal class ChecklistNavigator : AppNavigator() {
    internal fun openNextStep() {
        clearBackStack()
    }

    internal fun openPreviousStep() {
        navigateHome()
    }

    /**
     * Opens the instructions at the pre-update checklist page.
     */
    internal fun openInstructions() =
        showInstructions(InstructionPage.PRE_UPDATE_CHECKLIST_PAGE)

    internal fun openCheckEvreBex() {
        // Navigates to the checkEvreBex destination.
        navigate(CheckEvreBexDestinations.checkEvreBexAction())
    }
}
