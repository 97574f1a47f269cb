package updatesuccess

import app.navigation2.AppNavigator
import fota.viewmodel.DisposingViewModel

/**
 * The update is done: next, and back, leave the flow for the home screen.
 */
class SoftwareUpdateSuccessfulViewModel(private val navigator: SoftwareUpdateSuccessfulNavigator) : DisposingViewModel() {

    fun start() {
        navigator.homeOnBack()
    }

    fun continueToNext() {
        navigator.goHome()
    }
}

class SoftwareUpdateSuccessfulNavigator : AppNavigator() {

    fun homeOnBack() {
        addCallback { navigateHome() }
    }

    fun goHome() {
        navigateHome()
    }
}
