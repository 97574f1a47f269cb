/*
 * Runs the firmware update check inside the pump association flow. Once the pump connects, it
 * starts a check and then observes its events; a retry only observes again. Every event stage is
 * posted to progressStageLiveData, and on COMPLETED a timer routes the check summary to a
 * FotaRouter screen. Failures set transferErrorLiveData and pass to the base class's
 * onExchangeProcedureFailure. One CompositeDisposable holds the current check subscription and its
 * timer, and each new flow clears it first.
 */
package fota

import androidx.lifecycle.MutableLiveData
import app.bluetooth2.MonitorBluetoothStateUseCase
import app.dialog.PumpAssociationViewModel
import app.devices.DataResult
import app.di.factories.HandleCheckForUpdateUseCase
import app.di.factories.StartCheckForUpdateUseCase
import app.di.factories2.IsFirmwareUpdateReadyToInstallUseCase
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase
import app.di.factory2.MonitorWiFiConnectivityStateUseCase
import app.errors.ErrorResult
import app.firmwareupdate.FirmwareUpdateServiceWrapper
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase
import app.injection.factories.IsPumpAssociatedUseCase
import app.injection.factories.PumpConnectionStateUseCase
import app.injection.factories.WaitForPumpConnectionUseCase
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Completable
import io.reactivex.Flowable
import network.GetNetworkSettingsUseCase
import network.StoreNetworkSettingsUseCase
import permissions.PermissionProvider
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent
import java.util.concurrent.TimeUnit

internal class FotaViewModel(
    navigator: FotaRouter,
    serviceWrapper: FirmwareUpdateServiceWrapper,
    startCheckForUpdateUseCase: StartCheckForUpdateUseCase,
    handleCheckForUpdateUseCase: HandleCheckForUpdateUseCase,
    isFirmwareUpdateAlreadyDownloadedUseCase: IsFirmwareUpdateReadyToInstallUseCase,
    parametersForTesting: ParametersForTesting,
    getRequiredBluetoothPermissionsUseCase: PermissionProvider,
    monitorWiFiConnectivityStateUseCase: MonitorWiFiConnectivityStateUseCase,
    monitorBluetoothStateUseCase: MonitorBluetoothStateUseCase,
    observePumpConnectionStateUntilConnected: PumpConnectionStateUseCase,
    waitForPumpConnectionUseCase: WaitForPumpConnectionUseCase,
    isPumpAssociatedUseCase: IsPumpAssociatedUseCase,
    getPumpAssociationFlowResultTypeUseCase: GetPumpAssociationFlowResultTypeUseCase,
    setPumpAssociationFlowResultTypeUseCase: SetPumpAssociationFlowResultTypeUseCase,
    storeNetworkSettingsUseCase: StoreNetworkSettingsUseCase,
    getNetworkSettingsUseCase: GetNetworkSettingsUseCase,
    setPackageTransferAndCheckTransferredStatusUseCase: SetPackageTransferAndCheckTransferredStatusUseCase
) : PumpAssociationViewModel(
    navigator,
    getRequiredBluetoothPermissionsUseCase,
    monitorWiFiConnectivityStateUseCase,
    monitorBluetoothStateUseCase,
    observePumpConnectionStateUntilConnected,
    waitForPumpConnectionUseCase,
    isPumpAssociatedUseCase,
    getPumpAssociationFlowResultTypeUseCase,
    setPumpAssociationFlowResultTypeUseCase,
    storeNetworkSettingsUseCase,
    getNetworkSettingsUseCase,
    setPackageTransferAndCheckTransferredStatusUseCase
) {

    // These are stored as fields for use after construction, because plain constructor parameters
    // are not properties.
    private val serviceWrapper = serviceWrapper
    private val navigator = navigator
    private val startCheckForUpdateUseCase = startCheckForUpdateUseCase
    private val handleCheckForUpdateUseCase = handleCheckForUpdateUseCase
    private val isFirmwareUpdateAlreadyDownloadedUseCase =
        isFirmwareUpdateAlreadyDownloadedUseCase
    private val parametersForTesting = parametersForTesting

    // Posted with true on every failure, whether it is a DataResult.Failure or an error in the
    // stream itself.
    val transferErrorLiveData = MutableLiveData<Boolean>()
    val progressStageLiveData = MutableLiveData<FirmwareUpdateEvent.EventType>()

    // Owns the subscription to the current check flow and any pending route timer; clearing it
    // cancels both.
    private val disposables: CompositeDisposable = CompositeDisposable()

    // After the base class handles the retry, this subscribes to the check events again without
    // starting a new check.
    override fun onPendingRetry() {
        super.onPendingRetry()
        subscribeToResults(createCheckForUpdateFlow())
    }

    // The base hook runs first; a fresh check is then started and observed.
    override fun onPumpConnected() {
        super.onPumpConnected()
        subscribeToResults(createCheckAfterPrerequisitesFlow())
    }

    private fun createCheckForUpdateFlow(): Flowable<DataResult<FirmwareUpdateEvent>> =
        handleCheckForUpdateUseCase.observeCheckForUpdate(firmwareUpdateInterface = serviceWrapper)

    // AVAILABLE_FOR_DOWNLOAD needs one more asynchronous check, so it can end on the same safety
    // checklist as AVAILABLE_FOR_INSTALLATION. Summaries not listed cause no navigation.
    private fun routeCheckForUpdateSummary(summary: CheckForUpdateSummary) {
        when (summary) {
            CheckForUpdateSummary.NOT_AVAILABLE -> navigator.showPumpUpToDate()
            CheckForUpdateSummary.AVAILABLE_PREREQS_NEEDED -> navigator.showAdditionalStepsRequired()
            CheckForUpdateSummary.AVAILABLE_FOR_DOWNLOAD -> routeDownloadedState()
            CheckForUpdateSummary.AVAILABLE_FOR_INSTALLATION -> navigator.showPreUpdateSafetyChecklist()
            CheckForUpdateSummary.AVAILABLE_ALREADY_INSTALLED -> navigator.showPostUpdate()
            else -> {} /*no-op*/
        }
    }

    // If the package is already downloaded, the user goes straight to the safety checklist and
    // skips the download screen. This subscription is not added to disposables, so a later
    // subscribeToResults does not cancel it.
    private fun routeDownloadedState() {
        subscribeSingle(
            isFirmwareUpdateAlreadyDownloadedUseCase.isDownloadReadyToInstall(),
            { isDownloaded ->
                if (isDownloaded)
                    navigator.showPreUpdateSafetyChecklist()
                else
                    navigator.showDownloadAvailable()
            }
        )
    }

    private fun createCheckAfterPrerequisitesFlow(): Flowable<DataResult<FirmwareUpdateEvent>> {
        // onErrorComplete drops a failure to start the check, so the observation below still
        // begins.
        return startCheckForUpdateUseCase.startCheckForUpdate(serviceWrapper)
            .onErrorComplete()
            .andThen(handleCheckForUpdateUseCase.observeCheckForUpdate(serviceWrapper))
    }

    private fun subscribeToResults(results: Flowable<DataResult<FirmwareUpdateEvent>>) {
        // Clearing disposes the previous flow and any pending route timer, so only the newest flow
        // can navigate. The CompositeDisposable stays usable after clear.
        disposables.clear()
        disposables.add(
            subscribeObservable(results,
                {
                    // A Failure passes its error type on; any other DataResult kind is ignored.
                    when (it) {
                        is DataResult.Success -> onCheckForUpdateResult(it.data)
                        is DataResult.Failure -> onTransferError(it.type)
                        else -> {} // no-op
                    }
                },
                {
                    // An error in the stream itself carries no type, so null is passed.
                    onTransferError(null)
                }
            )
        )
    }

    private fun onCheckForUpdateResult(event: FirmwareUpdateEvent) {
        // Every event is posted, so observers see the intermediate stages as well as COMPLETED.
        postProgressStage(event.eventType)
        if (event.eventType == FirmwareUpdateEvent.EventType.COMPLETED) {
            // The delay comes from the testing parameters, or 1000 ms if there is none; an
            // override of 0, for example, routes at once. A COMPLETED event must carry
            // checkForUpdateResult, because it is read with !!. The timer is kept in disposables,
            // so a new flow cancels the pending route.
            disposables.add(
                subscribeCompletable(
                    Completable
                        .timer(
                            parametersForTesting
                                .fotaParametersForTesting.checkForUpdateTransitionDelay ?: 1000L,
                            TimeUnit.MILLISECONDS
                        ),
                    {
                        routeCheckForUpdateSummary(event.checkForUpdateResult!!.checkForUpdateSummary)
                    }
                )
            )
        }
    }

    private fun postProgressStage(stage: FirmwareUpdateEvent.EventType) {
        // setValue must be called on the main thread, so the result callbacks are expected to
        // arrive there.
        progressStageLiveData.setValue(stage)
    }

    private fun onTransferError(error: ErrorResult?) {
        // The flag is set first, so active observers see it before onExchangeProcedureFailure
        // runs.
        transferErrorLiveData.setValue(true)
        onExchangeProcedureFailure(error)
    }
}
