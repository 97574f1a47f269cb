/*
 * Routes the confirm screen either forward to the confirm destination or to the pump-update
 * instruction page through AppNavigator's showInstructions.
 */
package app.telvomex

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

class ConfirmNavigator : AppNavigator() {

    fun navigateToConfirmUpdate() = navigate(ConfirmEvreBexActions.confirmEvreBex())

    fun navigateToInstructions() {
        showInstructions(
            InstructionPage.CONFIRM_PUMP_UPDATE
        )
    }
}
