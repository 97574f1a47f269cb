/*
 * Shows a fixed pairing instruction page, goes back through a queued callback on skip, and clears
 * the back stack on next.
 */
package pairing

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

class PairingInstructionsViewModel : AppNavigator() {

    fun showInstructions() {
        showInstructions(InstructionPage.TOPICA_11540133274_PAGE)
    }

    fun onSkipClicked() {
        addCallback { goBack() }
    }

    fun onNextClicked() {
        clearBackStack()
    }
}
