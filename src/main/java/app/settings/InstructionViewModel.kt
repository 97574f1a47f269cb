package app.settings

import fota.viewmodel.DisposingViewModel

/**
 * View model class for the instruction screen.
 *
 * @param navigator Navigator
 */
class InstructionViewModel(
    private val navigator: InstructionNavigator
) : DisposingViewModel() {

    /**
     * Each handler hands straight to the navigator, whose back leads home.
     */
    fun onBackClicked() {
        navigator.navigateBack()
    }

    fun onInstructionClicked() {
        navigator.openInstructionPage()
    }

    fun onDialogClicked() {
        navigator.showRetryDialog()
    }
}
