/*
 * Drives the pump-side confirmation step of a firmware update once a pump connection exists. When
 * the pump connects, the confirm request is sent and the resulting event stream is observed. A
 * pending retry only re-observes the stream without sending the request again. Each event is
 * routed by stage: a user-confirmation stage or a CONFIRMED status leaves for the continue-on-pump
 * screen. Other completion statuses open an error dialog whose try-again action repeats the
 * connect path. Only one subscription is live at a time, and it is held in pendingDisposable.
 */
package app.service.providers

import app.bluetooth2.MonitorBluetoothStateUseCase
import app.devices.DataResult
import app.dialog.PumpAssociationViewModel
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase
import app.di.factory2.MonitorWiFiConnectivityStateUseCase
import app.firmware.clear.ClearFirmwareUpdateDataUseCase
import app.firmwareupdate.FirmwareUpdateServiceWrapper
import app.firmwareupdate2.HandleConfirmUpdateUseCase
import app.firmwareupdate2.StartConfirmUpdateUseCase
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase
import app.injection.factories.IsPumpAssociatedUseCase
import app.injection.factories.PumpConnectionStateUseCase
import app.injection.factories.WaitForPumpConnectionUseCase
import network.GetNetworkSettingsUseCase
import network.StoreNetworkSettingsUseCase
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus
import io.reactivex.Flowable
import permissions.PermissionProvider
import obtetor.ObteTorType

/**
 * Reuses the pump association base for permissions, connectivity and connection handling. The
 * firmware-specific collaborators are kept as fields, while the rest are only forwarded to the
 * base constructor.
 */
internal class FirmwareConfirmPresenter(
    private val navigator: ObteTorPresenter,
    private val startConfirmUpdateUseCase: StartConfirmUpdateUseCase,
    private val handleConfirmUpdateUseCase: HandleConfirmUpdateUseCase,
    private val serviceWrapper: FirmwareUpdateServiceWrapper,
    private val clearFirmwareUpdateDataUseCase: ClearFirmwareUpdateDataUseCase,
    getRequiredBluetoothPermissionsUseCase: PermissionProvider,
    monitorWiFiConnectivityStateUseCase: MonitorWiFiConnectivityStateUseCase,
    monitorBluetoothStateUseCase: MonitorBluetoothStateUseCase,
    observePumpConnectionStateUntilConnected: PumpConnectionStateUseCase,
    waitForPumpConnectionUseCase: WaitForPumpConnectionUseCase,
    isPairedPumpUseCase: IsPumpAssociatedUseCase,
    getPumpAssociationFlowResultTypeUseCase: GetPumpAssociationFlowResultTypeUseCase,
    setPumpAssociationFlowResultTypeUseCase: SetPumpAssociationFlowResultTypeUseCase,
    storeNetworkSettingsUseCase: StoreNetworkSettingsUseCase,
    getNetworkSettingsUseCase: GetNetworkSettingsUseCase,
    setPackageTransferAndCheckTransferredStatusUseCase: SetPackageTransferAndCheckTransferredStatusUseCase,
) : PumpAssociationViewModel(
    navigator = navigator,
    getRequiredBluetoothPermissionsUseCase = getRequiredBluetoothPermissionsUseCase,
    monitorWiFiConnectivityStateUseCase = monitorWiFiConnectivityStateUseCase,
    monitorBluetoothStateUseCase = monitorBluetoothStateUseCase,
    observePumpConnectionStateUntilConnected = observePumpConnectionStateUntilConnected,
    waitForPumpConnectionUseCase = waitForPumpConnectionUseCase,
    isPumpAssociatedUseCase = isPairedPumpUseCase,
    getPumpAssociationFlowResultTypeUseCase = getPumpAssociationFlowResultTypeUseCase,
    setPumpAssociationFlowResultTypeUseCase = setPumpAssociationFlowResultTypeUseCase,
    storeNetworkSettingsUseCase = storeNetworkSettingsUseCase,
    getNetworkSettingsUseCase = getNetworkSettingsUseCase,
    setPackageTransferAndCheckTransferredStatusUseCase = setPackageTransferAndCheckTransferredStatusUseCase
) {

    // Disposes the active event subscription before navigating, so later events from the stream
    // cannot trigger a second navigation or dialog.
    private fun cleanUpAndExit() {
        pendingDisposable?.dispose()
        navigator.navigateToContinueOnYourPump()
    }

    // Holds the single live event subscription. It is null until the first subscribeTo call,
    // replaced on each later one, and disposed on exit.
    private var pendingDisposable: io.reactivex.disposables.Disposable? = null

    private fun observeConfirmEvents(): Flowable<DataResult<ConfirmUpdateEvent>> =
        handleConfirmUpdateUseCase.observeConfirmUpdates(serviceWrapper)

    // Re-attaches to confirm events without calling startConfirmUpdate again, so a retry does not
    // send another confirm request.
    override fun onPendingRetry() {
        super.onPendingRetry()
        subscribeTo(observeConfirmEvents())
    }

    // Every connection, including a try-again from the error dialog, sends a fresh confirm request
    // and then listens for events.
    override fun onPumpConnected() {
        super.onPumpConnected()
        subscribeTo(createExchangeFlow())
    }

    // onErrorComplete swallows any error from the start request, so event observation begins even
    // when that call fails.
    private fun createExchangeFlow(): Flowable<DataResult<ConfirmUpdateEvent>> =
        startConfirmUpdateUseCase.startConfirmUpdate(serviceWrapper)
            .onErrorComplete()
            .andThen(observeConfirmEvents())

    // Disposes any previous subscription first, so a reconnect or retry never leaves two streams
    // delivering events. Stream errors, as opposed to Failure results, go to onRetryClicked.
    private fun subscribeTo(observable: Flowable<DataResult<ConfirmUpdateEvent>>) {
        pendingDisposable?.dispose()
        pendingDisposable = subscribeOnIOObserveOnMain(
            observable,
            { dataResult ->
                when (dataResult) {
                    is DataResult.Success -> handleStageEvent(dataResult.data)
                    is DataResult.Failure -> onExchangeProcedureFailure(dataResult.type)
                }
            },
            { onRetryClicked() }
        )
    }

    // PUMP_INTERNAL_CHECK is ignored, which leaves the subscription open for later events.
    private fun handleStageEvent(event: ConfirmUpdateEvent) {
        when (event.stage) {
            ConfirmUpdateEvent.Stage.USER_CONFIRMATION -> cleanUpAndExit()
            ConfirmUpdateEvent.Stage.COMPLETED -> handleCompletedEvent(event)
            ConfirmUpdateEvent.Stage.PUMP_INTERNAL_CHECK -> Unit // Do nothing
        }
    }

    // A COMPLETED event without a status is treated as a retry, and one with a status goes to the
    // status mapping. Because showStatusError returns Unit, the elvis branch runs only when status
    // is null.
    private fun handleCompletedEvent(event: ConfirmUpdateEvent) {
        event.status?.let { showStatusError(it) }
            ?: onRetryClicked()
    }

    // Maps each non-confirmed status to the dialog type shown. For example, BOLUS_IN_PROGRESS
    // shows the BOLUS_IN_PROGRESS dialog, whose try-again reruns onPumpConnected and resends the
    // confirm request. CONFIRMED exits early, before any dialog is built.
    private fun showStatusError(status: UpdateConfirmationStatus) {
        val errorType = when (status) {
            UpdateConfirmationStatus.BACKUP_BATTERY_LEVEL_INSUFFICIENT -> ObteTorType.INTERNAL_PUMP_BATTERY_LOW
            UpdateConfirmationStatus.BATTERY_LEVEL_INSUFFICIENT -> ObteTorType.BATTERY_LEVEL_LOW
            UpdateConfirmationStatus.BLOCK_MODE_ENABLED -> ObteTorType.BLOCK_MODE_ON
            UpdateConfirmationStatus.BOLUS_IN_PROGRESS -> ObteTorType.BOLUS_IN_PROGRESS
            UpdateConfirmationStatus.FOTA_NOT_POSSIBLE -> ObteTorType.PUMP_CANNOT_BE_UPDATED
            UpdateConfirmationStatus.PLGM_SUSPENDED -> ObteTorType.INSULIN_SUSPENDED
            UpdateConfirmationStatus.UNACKNOWLEDGED_ALARM -> ObteTorType.ALARM_ALERT_NOT_ADDRESSED
            UpdateConfirmationStatus.USER_CANCELLED -> ObteTorType.INSTALL_CANCELLED
            UpdateConfirmationStatus.UNDEFINED_ERROR -> ObteTorType.UNKNOWN_ERROR
            UpdateConfirmationStatus.CONFIRMED -> {
                // finish the user confirmation
                cleanUpAndExit()
                return
            }
        }

        // Only UNKNOWN_ERROR overrides cancel so that it clears the stored update data. Every
        // other type keeps the host's default cancel, which navigates to the install screen.
        if (errorType == ObteTorType.UNKNOWN_ERROR) {
            navigator.showObteTor(errorType, ::onPumpConnected) { cancelUpdate() }
        } else {
            navigator.showObteTor(errorType, ::onPumpConnected)
        }
    }

    // Clears the firmware update data through the service wrapper, then calls navigator.onRetry
    // from the completion callback.
    private fun cancelUpdate() = subscribeCompletable(
        clearFirmwareUpdateDataUseCase.clearFirmwareUpdateData(serviceWrapper)
    ) { navigator.onRetry() }
}
