/*
 * Drives a firmware package transfer to the pump on top of the pump association flow and exposes
 * its progress as LiveData. When the base class reports the pump connected, the transfer is
 * started and then observed. On a pending retry, only the progress is observed again. Both paths
 * feed one subscription, which keeps the latest failure and, on completion, either reports it or
 * moves on to the checking-download screen.
 */
package app.di.factory

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.pririrex.minimed.bl.instruction.InstructionPage
import com.pririrex.minimed.data.ParametersForTesting
import app.dialog.PumpAssociationViewModel
import app.injection.factories.IsPumpAssociatedUseCase
import app.injection.factories.PumpConnectionStateUseCase
import app.injection.factories.WaitForPumpConnectionUseCase
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase
import app.di.factory2.MonitorWiFiConnectivityStateUseCase
import app.bluetooth2.MonitorBluetoothStateUseCase
import app.firmwareupdate.FirmwareUpdateServiceWrapper
import app.devices.DataResult
import app.di.factories2.HandleTransferPackageProgressUseCase
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase
import app.di.factories2.StartTransferPackageUseCase
import app.di.factories2.TransferProgress
import app.errors.ErrorResult
import permissions.PermissionProvider
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import network.GetNetworkSettingsUseCase
import network.StoreNetworkSettingsUseCase
import java.util.concurrent.TimeUnit

internal class FotaUpdateViewModel(
    navigator: FotaNavigator,
    private val startTransferPackage: StartTransferPackageUseCase,
    private val handleTransferPackageProgress: HandleTransferPackageProgressUseCase,
    private val firmwareUpdateServiceWrapper: FirmwareUpdateServiceWrapper,
    private val timeRemainingTitleProvider: TimeRemainingTitleProvider,
    private val testParams: ParametersForTesting,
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

    // Holds the failure type from the latest Failure item. A later Success clears it, so only a
    // failure with no success after it is reported at completion.
    private var transferPackage: ErrorResult? = null
    val progressPercent = MutableLiveData<Int>()
    val timeRemainingText = MutableLiveData<CharSequence>()

    // The one live transfer subscription, which is disposed and replaced each time a transfer is
    // subscribed.
    private var disposable: Disposable? = null

    private val navigator = navigator

    private fun scheduleDownloadCompletion() {
        // This is a test parameter. For example, 5 becomes 5000 ms posted on the main looper,
        // while null navigates at once.
        val delaySec = testParams.fotaParametersForTesting.softwareDownloadCompletionHandleDelaySec
        if (delaySec != null) {
            val delayMillis = TimeUnit.SECONDS.toMillis(delaySec.toLong())
            Handler(Looper.getMainLooper()).postDelayed(
                { navigator.showCheckingDownload() },
                delayMillis
            )
        } else {
            navigator.showCheckingDownload()
        }
    }

    private fun observeTransferProgress() =
        handleTransferPackageProgress.observeProgress(firmwareUpdateServiceWrapper)

    private fun applyTransferResult(result: TransferProgress) {
        // LiveData value must be set on the main thread, so progress results have to reach this
        // method on that thread.
        progressPercent.value = result.percent
        timeRemainingText.value = timeRemainingTitleProvider.formatMinutesRemaining(result.minutesRemaining)
    }

    // onErrorComplete swallows an error from starting the transfer, so progress is observed anyway
    // and any failure has to arrive through the progress stream.
    private fun startAndObserveTransfer() =
        startTransferPackage
            .transferPackage(firmwareUpdateServiceWrapper)
            .onErrorComplete()
            .andThen(handleTransferPackageProgress.observeProgress(firmwareUpdateServiceWrapper))

    override fun onPendingRetry() {
        super.onPendingRetry()

        // A retry does not call transferPackage again; it only observes progress anew.
        val transfer = observeTransferProgress()
        subscribeTransferState(transfer)
    }

    override fun onPumpConnected() {
        super.onPumpConnected()

        val transfer = startAndObserveTransfer()
        subscribeTransferState(transfer)
    }

    private fun subscribeTransferState(transfer: Flowable<DataResult<TransferProgress>>) {
        // Clears a failure left over from a previous subscription so that it cannot be reported
        // for this one.
        transferPackage = null

        // Disposing first keeps two transfer streams from updating the same LiveData and failure
        // state.
        disposable?.dispose()
        // For example, Failure, then Success, then completion clears the failure and goes to
        // checking download, while Success, then Failure, then completion reports that failure. A
        // stream error skips this logic and calls the no-argument failure handler.
        disposable = subscribeObservable(
            transfer,
                {
                    if (it is DataResult.Success) {
                        transferPackage = null
                        applyTransferResult(it.data)
                    } else if (it is DataResult.Failure) {
                        transferPackage = it.type
                    }
                },
                { onExchangeProcedureFailure() },
                {
                    val failure = transferPackage
                    if (failure == null) {
                        scheduleDownloadCompletion()
                    } else {
                        onExchangeProcedureFailure(failure)
                    }
                }
            )
    }

    // Cancelling the download leaves it as the navigator's cancel does.
    fun cancelDownload() {
        navigator.onCancel()
    }

    override fun ifuAction(ifuPage: InstructionPage) {
        navigator.showInstructionPage(InstructionPage.FOTA_UPDATE)
    }
}
