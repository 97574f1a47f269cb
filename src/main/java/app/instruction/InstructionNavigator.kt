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
     * The host activity finishes only when the registered callback is invoked.
     */
    fun navigateWithAction() = addCallback { (context as? android.app.Activity)?.finish() }
}
