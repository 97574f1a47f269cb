/*
 * Holds no state; each checklist button click calls the matching ChecklistNavigator method
 * directly.
 */
package fota.checklist

import fota.viewmodel.DisposingViewModel

internal class ChecklistViewModel(
    private val navigator: ChecklistNavigator
) : DisposingViewModel() {
    fun onNextClick() {
        navigator.openNextStep()
    }

    fun onBackClick() {
        navigator.openPreviousStep()
    }

    fun onInstructionsClick() {
        navigator.openInstructions()
    }

    fun onContinueClick() {
        navigator.openCheckEvreBex()
    }
}
