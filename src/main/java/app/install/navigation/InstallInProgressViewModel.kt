package app.install.navigation

import app.firmwareupdate2.IsInstallUpdateInProgressUseCase
import fota.viewmodel.DisposingViewModel

/**
 *  This view model is supposed to determine if the firmware update installation is in progress.
 *  Then it navigates to the appropriate screen.
 */
class InstallInProgressViewModel internal constructor(
    private val navigator: PumpInstallNavigator,
    private val isInstallUpdateInProgressUseCase: IsInstallUpdateInProgressUseCase
): DisposingViewModel() {

    fun observeInstallInProgress() {
        // Navigates once, when the Single emits. An install already in progress goes to the
        // checking screen; otherwise it goes to the install screen.
        subscribeSingle(isInstallUpdateInProgressUseCase.isInstallInProgress()) { installInProgress ->
            when {
                installInProgress -> navigator.navigateToCheckingPump()
                !installInProgress -> navigator.navigateToInstallOnPump()
            }
        }
    }

}
