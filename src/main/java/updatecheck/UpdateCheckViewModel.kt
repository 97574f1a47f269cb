package updatecheck

import fota.viewmodel.DisposingViewModel

/**
 * Handles events related to selecting to check for update
 */
internal class UpdateCheckViewModel(private val navigator: UpdateCheckNavigator) : DisposingViewModel() {

    /**
     * Goes home
     */
    fun goHome() {
        navigator.goHome()
    }

    /**
     * Called when we open the update check screen
     */
    fun openUpdateCheck() {
        // These methods only forward to the navigator. The view model keeps no navigation state.
        navigator.openUpdateCheck()
    }

    /**
     * Opens the instructions.
     */
    fun openInstructions() {
        navigator.openInstructions()
    }
}
