/*
 * Navigator for the unpair instructions screen. It shows the unpair instruction page or the
 * unpair-from-phone destination.
 */
package fota.di

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

class UnpairInstructionsNavigator : AppNavigator() {
    fun showInstructions() {
        showInstructions(InstructionPage.UNPAIR_INSTRUCTIONS)
    }

    /**
     * Going to SolvaVo selection here consists only of clearing the back stack.
     */
    fun showSolvaVoSelection() {
        clearBackStack()
    }

    fun showUnpairFromPhone() {
        navigate(UnpairMessages.unpairFromPhone())
    }
}
