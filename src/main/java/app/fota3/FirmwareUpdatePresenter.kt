/*
 * Runs the firmware-update step once the pump is connected: it checks the package already
 * transferred to the pump and routes the user according to the outcome. On connection, a new check
 * is started and its result is read. On retry, only the result is read again. Both paths go
 * through subscribeToStatus, which keeps a single live subscription in disposable and turns each
 * DataResult into a navigator call. An InsufficientConnectivity failure marks navigation as
 * pending and shows content or retry. Other failures go to onExchangeProcedureFailure. Both dialog
 * choices reset the stored transfer status to UNDEFINED before navigating.
 */
package app.fota3

import app.bluetooth2.MonitorBluetoothStateUseCase
import app.devices.DataResult
import app.devices.ErrorType
import app.di.factories2.HandleCheckTransferredPackageUseCase
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase
import app.di.factories2.StartCheckTransferredPackageUseCase
import app.di.factory2.MonitorWiFiConnectivityStateUseCase
import app.dialog.PumpAssociationViewModel
import app.firmwareupdate.FirmwareUpdateServiceWrapper
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase
import app.injection.factories.IsPumpAssociatedUseCase
import app.injection.factories.PumpConnectionStateUseCase
import app.injection.factories.WaitForPumpConnectionUseCase
import com.pririrex.minimed.fota.bl.downloading.PackageTransferAndCheckTransferredStatus
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import network.GetNetworkSettingsUseCase
import network.StoreNetworkSettingsUseCase
import permissions.PermissionProvider
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.TransferredPackageSummary

/**
 * Five constructor values are kept as properties. The rest, and the status setter, are passed
 * straight to PumpAssociationViewModel.
 */
internal class FirmwareUpdatePresenter(
    private val navigator: FotaNavigator,
    private val startCheckTransferredPackageUseCase: StartCheckTransferredPackageUseCase,
    private val handleCheckTransferredPackageUseCase: HandleCheckTransferredPackageUseCase,
    private val firmwareUpdateServiceWrapper: FirmwareUpdateServiceWrapper,
    private val setPackageTransferAndCheckTransferredStatusUseCase: SetPackageTransferAndCheckTransferredStatusUseCase,
    getRequiredBluetoothPermissionsUseCase: PermissionProvider,
    monitorWiFiConnectivityStateUseCase: MonitorWiFiConnectivityStateUseCase,
    monitorBluetoothStateUseCase: MonitorBluetoothStateUseCase,
    observePumpConnectionStateUntilConnected: PumpConnectionStateUseCase,
    waitForPumpConnectionUseCase: WaitForPumpConnectionUseCase,
    isPumpAssociatedUseCase: IsPumpAssociatedUseCase,
    getPumpAssociationFlowResultTypeUseCase: GetPumpAssociationFlowResultTypeUseCase,
    setPumpAssociationFlowResultTypeUseCase: SetPumpAssociationFlowResultTypeUseCase,
    storeNetworkSettingsUseCase: StoreNetworkSettingsUseCase,
    getNetworkSettingsUseCase: GetNetworkSettingsUseCase
) : PumpAssociationViewModel(
    navigator = navigator,
    getRequiredBluetoothPermissionsUseCase = getRequiredBluetoothPermissionsUseCase,
    monitorWiFiConnectivityStateUseCase = monitorWiFiConnectivityStateUseCase,
    monitorBluetoothStateUseCase = monitorBluetoothStateUseCase,
    observePumpConnectionStateUntilConnected = observePumpConnectionStateUntilConnected,
    waitForPumpConnectionUseCase = waitForPumpConnectionUseCase,
    isPumpAssociatedUseCase = isPumpAssociatedUseCase,
    getPumpAssociationFlowResultTypeUseCase = getPumpAssociationFlowResultTypeUseCase,
    setPumpAssociationFlowResultTypeUseCase = setPumpAssociationFlowResultTypeUseCase,
    storeNetworkSettingsUseCase = storeNetworkSettingsUseCase,
    getNetworkSettingsUseCase = getNetworkSettingsUseCase,
    setPackageTransferAndCheckTransferredStatusUseCase = setPackageTransferAndCheckTransferredStatusUseCase,
    instructionsDisabled = true
) {

    // Null until the first connection or retry. It is replaced on each new status subscription.
    private var disposable: Disposable? = null

    // Because of onErrorComplete, an error from the start step does not stop the chain. andThen
    // then subscribes to the handle step, whose DataResult alone decides what happens next.
    private fun observeCheckTransferredPackage(): Single<DataResult<TransferredPackageSummary>> {
        return startCheckTransferredPackageUseCase
            .checkTransferredPackage(firmwareUpdateServiceWrapper)
            .onErrorComplete()
            .andThen(handleCheckTransferredPackageUseCase.execute(firmwareUpdateServiceWrapper))
    }

    // Reads the check outcome without starting a new check.
    private fun observeTransferStatus(): Single<DataResult<TransferredPackageSummary>> =
        handleCheckTransferredPackageUseCase.execute(firmwareUpdateServiceWrapper)

    // The base handling runs first. The retry then skips the start step and only re-reads the
    // status.
    override fun onPendingRetry() {
        super.onPendingRetry()
        subscribeToStatus(observeTransferStatus())
    }

    // Each pump connection runs the full start-then-read sequence.
    override fun onPumpConnected() {
        super.onPumpConnected()
        subscribeToStatus(observeCheckTransferredPackage())
    }

    private fun subscribeToStatus(observable: Single<DataResult<TransferredPackageSummary>>) {
        // The previous subscription is disposed first, so an older check still in flight cannot
        // deliver a second result and navigate twice.
        disposable?.dispose()
        disposable = subscribeSingle(observable) { resultType ->
            when (resultType) {
                is DataResult.Success -> {
                    handleUpdateStatus(resultType.data)
                }

                is DataResult.Failure -> if (resultType.type == ErrorType.InsufficientConnectivity) {
                    isPendingNavigation = true
                    showContentOrRetry()
                } else {
                    onExchangeProcedureFailure(resultType.type)
                }

                else -> Unit
            }
        }
    }

    // READY_TO_INSTALL opens the safety checklist. DOWNLOAD_AGAIN asks the user to try again or
    // wait. UPDATE_REVOKED reports the pump as up to date. Any other summary leaves the screen
    // unchanged.
    private fun handleUpdateStatus(summary: TransferredPackageSummary) {
        when (summary) {
            TransferredPackageSummary.READY_TO_INSTALL -> {
                navigator.showPreUpdateSafetyChecklist()
            }

            TransferredPackageSummary.DOWNLOAD_AGAIN -> {
                // The dialog gets both choices as method references. Each choice resets the stored
                // status before it navigates.
                navigator.showDownloadAgainDialog(
                    tryAgainAction = ::tryAgainForNavigateToDownloadingFragment,
                    laterAction = ::laterAction
                )
            }

            TransferredPackageSummary.UPDATE_REVOKED -> {
                navigator.showPumpUpToDate()
            }

            else -> Unit
        }
    }

    // The status is set back to UNDEFINED first. The move to the downloading screen happens in the
    // callback given to subscribeCompletable.
    private fun tryAgainForNavigateToDownloadingFragment() {
        subscribeCompletable(
            setPackageTransferAndCheckTransferredStatusUseCase
                .setStatus(PackageTransferAndCheckTransferredStatus.UNDEFINED)
        ) {
            navigator.downloading()
        }
    }

    // This resets the status the same way as trying again, but it then goes to the home screen
    // instead of downloading.
    private fun laterAction() {
        subscribeCompletable(
            setPackageTransferAndCheckTransferredStatusUseCase
                .setStatus(PackageTransferAndCheckTransferredStatus.UNDEFINED)
        ) {
            navigator.goHome()
        }
    }
}
