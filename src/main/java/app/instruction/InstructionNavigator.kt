package app.instruction

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

/**
 * Each method maps one screen action to one navigation call and keeps no state.
 */
class InstructionNavigator : AppNavigator() {

    public override fun goBack() = navigateHome()

    fun openInstructionPage() = showInstructions(InstructionPage.FIRMWARE_UPDATE)

    /**
     * finish() runs only when the registered callback is invoked.
     */
    fun navigateWithAction() = addCallback { finish() }
}
