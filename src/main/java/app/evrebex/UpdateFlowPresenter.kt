/*
 * Decides which update screen to open by chaining three checks, each started only when the
 * previous one reports false. observeUpdateCheckProgress is the entry point: a running check or
 * pump download takes precedence, then a running install, then the last completed step read from
 * UpdateStateProvider. Every route except the check screen first emits false on the shared
 * pump-notifications subject before navigating.
 */
package app.evrebex

import app.di.factories.IsUpdateCheckOrDownloadingToPumpInProgressUseCase
import app.di.repository.UpdateState
import app.di.repository.UpdateStateProvider
import app.devices.DataResult
import app.fota.BooleanStateSubject
import app.firmwareupdate2.IsInstallUpdateInProgressUseCase
import fota.viewmodel.DisposingViewModel

class UpdateFlowPresenter internal constructor(
    private val navigator: UpdateNavigator,
    private val isUpdateCheckOrDownloadingToPumpInProgressUseCase: IsUpdateCheckOrDownloadingToPumpInProgressUseCase,
    private val isInstallUpdateInProgressUseCase: IsInstallUpdateInProgressUseCase,
    private val getCompletedStepUseCase: UpdateStateProvider,
    private val pumpNotificationsAllowedStateProvider: BooleanStateSubject
) : DisposingViewModel() {

    /**
     * Maps the last completed step to the next screen: a finished check opens download, and a
     * finished install or completion opens post-update. NONE or DOWNLOAD_UPDATE restarts at the
     * check screen.
     */
    private fun handleStep(step: UpdateState) {
        when(step) {
            UpdateState.NONE, UpdateState.DOWNLOAD_UPDATE -> navigator.navigateToCheck()
            UpdateState.CHECK_FOR_UPDATE -> {
                pumpNotificationsAllowedStateProvider.emitFalse()
                navigator.navigateToDownload()
            }
            UpdateState.INSTALL_UPDATE, UpdateState.POST_UPDATE_COMPLETION -> {
                pumpNotificationsAllowedStateProvider.emitFalse()
                navigator.navigateToPostUpdate()
            }
        }
    }

    private fun observeInstallUpdateProgress() {
        acceptSingleError(isInstallUpdateInProgressUseCase.isInstallInProgress()) { inProgress ->
            if (inProgress) {
                pumpNotificationsAllowedStateProvider.emitFalse()
                navigator.navigateToPreUpdate()
            } else {
                observeCompletedStep()
            }
        }
    }

    /**
     * Any non-success result falls back to NONE, which routes to the check screen.
     */
    private fun observeCompletedStep() = acceptSingleError(getCompletedStepUseCase.observeUpdateState()) { result ->
        if(result is DataResult.Success) {
            handleStep(result.data)
        } else {
            handleStep(UpdateState.NONE)
        }
    }

    /**
     * Called to start routing. An in-progress check or download keeps the user on the check screen
     * and leaves the notification flag untouched.
     */
    fun observeUpdateCheckProgress() {
        acceptSingleError(isUpdateCheckOrDownloadingToPumpInProgressUseCase.isUpdateCheckOrDownloadingToPumpInProgress()) { inProgress ->
            if (inProgress) {
                navigator.navigateToCheck()
            } else {
                observeInstallUpdateProgress()
            }
        }
    }
}
