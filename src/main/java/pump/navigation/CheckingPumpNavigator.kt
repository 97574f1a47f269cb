/*
 * Navigation actions for the checking-pump screen, invoked by CheckingPumpViewModel.
 */
package pump.navigation

import app.fota.popup.PumpOnHomeScreenPopup
import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

internal class CheckingPumpNavigator : AppNavigator() {

    private fun showCheckingPump() {
        navigate(CheckingPumpRoute.checkingPumpScreen())
    }

    fun goHome() {
        navigateHome()
    }

    fun openInstructions() {
        showInstructions(InstructionPage.CHECKING_PUMP)
    }

    fun showDismissDialog() {
        addCallback { goBack() }
    }

    fun showExitDialog() {
        // Nothing is shown while navigable is null; choosing the popup's action navigates to the
        // checking-pump screen.
        navigable?.let { PumpOnHomeScreenPopup.create(it) { showCheckingPump() } }
    }

}
