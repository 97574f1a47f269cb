/*
 * Asks whether an install update is in progress and then navigates, either to the install-on-pump
 * screen or to the software-ready screen.
 */
package app.fota.install

import app.firmwareupdate2.IsInstallUpdateInProgressUseCase
import fota.viewmodel.DisposingViewModel

internal class InstallPresenter(
    private val navigator: PumpInstallNavigator,
    private val isInstallUpdateInProgressUseCase: IsInstallUpdateInProgressUseCase
) : DisposingViewModel() {

    internal fun observeInstallUpdateInProgress() {
        subscribeSingle(isInstallUpdateInProgressUseCase.isInstallInProgress()) {
            when {
                // The two branches cover both boolean results, so each answer leads to exactly one
                // navigation.
                it -> navigator.navigateToInstallOnPump()
                !it -> navigator.navigateToSoftwareReady()
            }
        }
    }

}
