/*
 * Holds no state and forwards each ObteTor screen click to ObteTorNavigator.
 */
package fota.obtetor

import fota.viewmodel.DisposingViewModel

internal class ObteTorViewModel(
    private val navigator: ObteTorNavigator
) : DisposingViewModel() {
    /**
     * Despite its name, this calls openPumpErrors, which clears the back stack.
     */
    fun onResumeClick() {
        navigator.openPumpErrors()
    }

    fun onObteTorClick() {
        navigator.showObteTorPrompt()
    }

    fun onDismissClick() {
        navigator.showResumeDeliveryPrompt();
    }
}
