/*
 * Passes each instruction-screen action straight to InstructionNavigator and keeps no state of its
 * own.
 */
package app.instruction

import fota.viewmodel.DisposingViewModel

class InstructionPresenter(
    private val navigator: InstructionNavigator
) : DisposingViewModel() {

    fun onBack() = navigator.goBack()

    fun onInstructionPage() = navigator.openInstructionPage()

    fun onContinue() = navigator.navigateWithAction()
}
