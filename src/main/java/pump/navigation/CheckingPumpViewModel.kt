/*
 * Forwards each user event on the checking-pump screen straight to CheckingPumpNavigator and holds
 * no state of its own.
 */
package pump.navigation

import fota.viewmodel.DisposingViewModel

internal class CheckingPumpViewModel(
    private val navigator: CheckingPumpNavigator
) : DisposingViewModel() {

    fun onBack() {
        navigator.goHome()
    }

    fun onInstructions() {
        navigator.openInstructions()
    }

    fun onExit() {
        navigator.showExitDialog()
    }

    fun onDismiss() {
        navigator.showDismissDialog()
    }

}
