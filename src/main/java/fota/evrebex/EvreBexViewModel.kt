/*
 * Records the user's choice about pump notifications in a BooleanStateSubject and forwards
 * navigation clicks to EvreBexNavigator.
 */
package fota.evrebex

import app.fota.BooleanStateSubject
import fota.viewmodel.DisposingViewModel

internal class EvreBexViewModel(
    private val navigator: EvreBexNavigator,
    private val pumpNotificationsAllowedStateProvider: BooleanStateSubject
) : DisposingViewModel() {
    /**
     * Emits true without navigating anywhere.
     */
    fun onStartClick() {
        pumpNotificationsAllowedStateProvider.emitTrue()
    }

    fun onMainMenuClick() = navigator.openMainMenu()

    fun onInstructionsClick() = navigator.openInstructions()

    fun onContinueClick() {
        // False is emitted before navigation starts.
        pumpNotificationsAllowedStateProvider.emitFalse()
        navigator.openCheckEvreBex()
    }
}
