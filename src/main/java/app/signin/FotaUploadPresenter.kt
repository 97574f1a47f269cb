/*
 * Ties upload state to the presenter's lifetime and to an explicit start/stop pair. Construction
 * sets the UI-flow flag on and registers the login-required listener, and onCleared turns the flag
 * off. startFlow marks the FOTA state active, goes back once a snapshot upload is reported as
 * initiated, and subscribes to snapshot and periodic upload errors. stopFlow reverses the active
 * state and drops those error subscriptions, so the two calls are meant to bracket each other.
 */
package app.signin

import app.devicestatus.ConfigurationStatusHandler
import app.fota.BooleanFlag
import com.pririrex.minimed.bl.appsetup.LansaLiaManager
import com.pririrex.minimed.bl.backend.SnapshotUploadChecker
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler
import di.firmware.FotaStateProvider
import fota.viewmodel.ConsentAndConfigViewModel
import io.reactivex.disposables.CompositeDisposable

class FotaUploadPresenter internal constructor(
    private val navigator: SignInNavigator,
    forbiddenDeviceConfigStatusPreventer: ConfigurationStatusHandler,
    identityRepository: TypedRepository,
    private val fotaStateProvider: FotaStateProvider,
    private val isSnapshotUploadInProgressUseCase: SnapshotUploadChecker,
    private val fotaUiFlowActiveStateProvider: BooleanFlag,
    private val snapshotAndPeriodicUploadErrorHandler: SnapshotAndPeriodicUploadErrorHandler,
    private val dataModel: LansaLiaManager
) : ConsentAndConfigViewModel(navigator, forbiddenDeviceConfigStatusPreventer, identityRepository) {

    /**
     * Holds only the two upload-error subscriptions. clear() keeps it reusable, so a later
     * startFlow can subscribe again.
     */
    private val disposables = CompositeDisposable()

    init {
        // Upload errors that need a new login reach this listener, which shows the confirmation
        // popup.
        snapshotAndPeriodicUploadErrorHandler.errorDialogProvider = UploadErrorListener()
        fotaUiFlowActiveStateProvider.enabled = true
    }

    override fun onCleared() {
        super.onCleared()
        fotaUiFlowActiveStateProvider.enabled = false
    }

    fun startFlow() {
        fotaStateProvider.setActive(true)

        // The filter lets only true values reach the callback, so false reports never trigger
        // navigation.
        subscribeMaybe(isSnapshotUploadInProgressUseCase
            .observeUploadInitiated()
            .filter { it }, { navigator.goBack() })

        snapshotAndPeriodicUploadErrorHandler.subscribeSnapshotUploadErrors(dataModel, disposables)
        snapshotAndPeriodicUploadErrorHandler.subscribePeriodicUploadErrors(dataModel, disposables)
    }

    fun stopFlow() {
        fotaStateProvider.setActive(false)

        disposables.clear()
    }

    private inner class UploadErrorListener : SnapshotAndPeriodicUploadErrorHandler.ErrorDialogProvider {
        override fun showLoginRequiredDialog() {
            navigator.showConfirmation()
        }
    }
}
