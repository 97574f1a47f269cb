package app.pump.setup

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

class PumpNavigator : AppNavigator() {
    /**
     * Moving on clears the back stack rather than pushing a new screen.
     */
    fun navigateToNextStep() = clearBackStack()

    fun navigateToInstructions() = showInstructions(InstructionPage.PUMP_TYPE_SELECTION)

    fun navigateToUnpair() = navigate(PumpActions.createUnpairAction())
}
