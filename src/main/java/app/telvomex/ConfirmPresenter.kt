/*
 * Forwards the confirm screen's two user actions to ConfirmNavigator and holds no state of its
 * own.
 */
package app.telvomex

import fota.viewmodel.DisposingViewModel

class ConfirmPresenter(private val navigator: ConfirmNavigator) : DisposingViewModel() {

    fun showInstructions() {
        navigator.navigateToInstructions()
    }

    fun confirmUpdate() {
        navigator.navigateToConfirmUpdate()
    }
}
