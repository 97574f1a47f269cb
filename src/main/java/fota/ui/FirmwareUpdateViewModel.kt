/*
 * Extends the pump association flow so that, when the pump connects or a retry is pending, it
 * reads the installed package status and sends the navigator to the matching FOTA screen. On
 * connection it first starts a new installed-package check, ignoring errors from that start, and
 * then reads the result. On a pending retry it only reads the result. Both paths go through
 * subscribeToState, which keeps one subscription in connectionDisposable. Success results map to
 * navigator calls, while Failure results and stream errors go to onExchangeProcedureFailure.
 */
package fota.ui

import app.bluetooth2.MonitorBluetoothStateUseCase
import app.devices.DataResult
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase
import app.di.factory2.MonitorWiFiConnectivityStateUseCase
import app.dialog.PumpAssociationViewModel
import app.firmware.HandleCheckInstalledPackageUseCase
import app.firmware.StartCheckInstalledPackageUseCase
import app.firmwareupdate.FirmwareUpdateServiceWrapper
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase
import app.injection.factories.IsPumpAssociatedUseCase
import app.injection.factories.PumpConnectionStateUseCase
import app.injection.factories.WaitForPumpConnectionUseCase
import io.reactivex.Single
import permissions.PermissionProvider
import io.reactivex.disposables.Disposable
import network.GetNetworkSettingsUseCase
import network.StoreNetworkSettingsUseCase
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus

internal class FirmwareUpdateViewModel(
    private val navigator: FotaFlowViewModel,
    private val startCheckInstalledPackageUseCase: StartCheckInstalledPackageUseCase,
    private val handleCheckInstalledPackageUseCase: HandleCheckInstalledPackageUseCase,
    private val workerServiceBindableWrapper: FirmwareUpdateServiceWrapper,
    getRequiredBluetoothPermissionsUseCase: PermissionProvider,
    monitorWiFiConnectivityStateUseCase: MonitorWiFiConnectivityStateUseCase,
    monitorBluetoothStateUseCase: MonitorBluetoothStateUseCase,
    observePumpConnectionStateUntilConnected: PumpConnectionStateUseCase,
    waitForPumpConnectionUseCase: WaitForPumpConnectionUseCase,
    isPumpAssociatedUseCase: IsPumpAssociatedUseCase,
    getPumpAssociationFlowResultTypeUseCase:
    GetPumpAssociationFlowResultTypeUseCase,
    setPumpAssociationFlowResultTypeUseCase:
    SetPumpAssociationFlowResultTypeUseCase,
    storeNetworkSettingsUseCase: StoreNetworkSettingsUseCase,
    getNetworkSettingsUseCase: GetNetworkSettingsUseCase,
    setPackageTransferAndCheckTransferredStatusUseCase:
    SetPackageTransferAndCheckTransferredStatusUseCase,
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
    setPackageTransferAndCheckTransferredStatusUseCase,
) {

    // Holds the one live status subscription; subscribeToState disposes it before storing the
    // next, so repeated connection or retry callbacks never leave two pending results that could
    // both navigate.
    private var connectionDisposable: Disposable? = null

    // Diversify the flow when update state is detected
    private fun onUpdateStateReceived(installedPackageStatus: InstalledPackageStatus) {
        // Each of the four listed statuses triggers one navigation, and any other status is
        // ignored so the screen stays put. Example: UPDATE_ROLLED_BACK calls onRollbackRequired,
        // which navigates to the rollback screen.
        when (installedPackageStatus) {
            InstalledPackageStatus.UPDATE_COMPLETED ->
                navigator.onUpdateCompleted()
            InstalledPackageStatus.UPDATE_ROLLED_BACK ->
                navigator.onRollbackRequired()
            InstalledPackageStatus.CONFIRMATION_NEEDED ->
                navigator.onConfirmationNeeded()
            InstalledPackageStatus.NEW_UPDATE_AVAILABLE ->
                navigator.onNewUpdateAvailable()
            else -> {}
        }
    }

    // Only call once pump has been connected or reconnected
    private fun checkForAndInstallUpdate(): Single<DataResult<InstalledPackageStatus>> {
        // onErrorComplete turns a failure to start the check into a normal completion, so handle
        // still runs and reports the status or failure it finds, instead of the whole Single
        // failing.
        return startCheckInstalledPackageUseCase
            .start(workerServiceBindableWrapper)
            .onErrorComplete()
            .andThen(handleCheckInstalledPackageUseCase.handle(workerServiceBindableWrapper))
    }

    // Check the update state without starting a new package check
    private fun checkForUpdateState(): Single<DataResult<InstalledPackageStatus>> {
        return handleCheckInstalledPackageUseCase.handle(workerServiceBindableWrapper)
    }

    private fun subscribeToState(source: Single<DataResult<InstalledPackageStatus>>) {
        // Dispose first, so an earlier subscription can no longer deliver a result once the new
        // one starts.
        connectionDisposable?.dispose()
        connectionDisposable = subscribeSingle(
            source, { result ->
                when (result) {
                    is DataResult.Success -> {
                        onUpdateStateReceived(result.data)
                    }
                    is DataResult.Failure -> {
                        // A Failure result passes its type on; the error callback below calls
                        // onExchangeProcedureFailure without one.
                        onExchangeProcedureFailure(result.type)
                    }
                }
            },
            { onExchangeProcedureFailure() }
        )
    }

    override fun onPendingRetry() {
        super.onPendingRetry()
        // The base retry handling runs first; after that this only rereads the status and starts
        // no new check.
        subscribeToState(checkForUpdateState())
    }

    override fun onPumpConnected() {
        super.onPumpConnected()
        // The base connection handling runs before the package check starts, which keeps the rule
        // that the check starts only after the pump is connected.
        subscribeToState(checkForAndInstallUpdate())
    }
}
