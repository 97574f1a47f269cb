package app.pump.setup

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

class PumpNavigator : AppNavigator() {
    /**
     * Going back clears the back stack to the flow's start rather than popping one screen.
     */
    fun navigateBack() = clearBackStack()

    fun navigateToInstructions() = showInstructions(InstructionPage.PUMP_TYPE_SELECTION)

    fun navigateToUnpair() = navigate(PumpActions.createUnpairAction())
}
