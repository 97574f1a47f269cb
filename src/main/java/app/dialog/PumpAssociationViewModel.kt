/*
 * Guides a pump-association dialog through a fixed chain of checks: Bluetooth permissions, then
 * Wi-Fi, then the stored network settings, then the Bluetooth adapter, then the pump connection,
 * and finally whether the pump is associated. The chain starts in showContentOrRetry and advances
 * through LiveData values that must be fed back into the public onWifiStateChanged and
 * onBluetoothStateChanged methods, because nothing here calls them itself. isPendingNavigation
 * decides whether a restart runs the chain or the onPendingRetry hook. Several paths reset the
 * package-transfer status to UNDEFINED before reconnecting or retrying.
 */
package app.dialog

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import app.bluetooth2.BluetoothAdapterState
import app.bluetooth2.MonitorBluetoothStateUseCase
import app.devices.DataResult
import app.devices.ErrorType
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase
import app.di.factory2.MonitorWiFiConnectivityStateUseCase
import app.di.factory2.WifiState
import app.errors.ErrorResult
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase
import app.injection.factories.IsPumpAssociatedUseCase
import app.injection.factories.PumpConnectionStateUseCase
import app.injection.factories.WaitForPumpConnectionUseCase
import app.state.PageIndexLiveData
import app.state.ViewState

import com.pririrex.minimed.bl.instruction.InstructionPage
import com.pririrex.minimed.fota.bl.downloading.PackageTransferAndCheckTransferredStatus
import com.pririrex.minimed.fota.bl.pump.associationflowresult.PumpAssociationFlowResultType
import com.pririrex.minimed.fota.data.utilities.NetworkSettings
import com.pririrex.minimed.fota.data.utilities.NetworkSettings.ConnectionType
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState

import fota.viewmodel.DisposingViewModel

import network.GetNetworkSettingsUseCase
import network.StoreNetworkSettingsUseCase

import permissions.PermissionProvider

import io.reactivex.disposables.Disposable

/**
 * Subclasses supply onPendingRetry and may override onPumpConnected and ifuAction; stream work
 * goes through the base class's subscribe helpers.
 */
internal abstract class PumpAssociationViewModel(
    private val navigator: SetupDialogHost,
    private val getRequiredBluetoothPermissionsUseCase: PermissionProvider,
    private val monitorWiFiConnectivityStateUseCase: MonitorWiFiConnectivityStateUseCase,
    private val monitorBluetoothStateUseCase: MonitorBluetoothStateUseCase,
    private val observePumpConnectionStateUntilConnected: PumpConnectionStateUseCase,
    private val waitForPumpConnectionUseCase: WaitForPumpConnectionUseCase,
    private val isPumpAssociatedUseCase: IsPumpAssociatedUseCase,
    private val getPumpAssociationFlowResultTypeUseCase: GetPumpAssociationFlowResultTypeUseCase,
    private val setPumpAssociationFlowResultTypeUseCase: SetPumpAssociationFlowResultTypeUseCase,
    private val storeNetworkSettingsUseCase: StoreNetworkSettingsUseCase,
    private val getNetworkSettingsUseCase: GetNetworkSettingsUseCase,
    private val setPackageTransferAndCheckTransferredStatusUseCase: SetPackageTransferAndCheckTransferredStatusUseCase,
    private val instructionsDisabled: Boolean = false
) : DisposingViewModel() {

    /**
     * Handles are kept so each monitor can dispose its previous stream before resubscribing, and
     * so a later stage can stop an earlier one.
     */
    private var wifiStateSubscription: Disposable? = null
    private var bluetoothStateSubscription: Disposable? = null

    val bluetoothState = MutableLiveData<BluetoothAdapterState>()
    val wifiState = MutableLiveData<WifiState>()
    val screenState = PageIndexLiveData()

    /**
     * Starts true unless instructions are disabled. onPumpConnected clears it, and the try-again
     * action sets it again.
     */
    var isPendingNavigation = !instructionsDisabled

    private fun checkRequiredPermissions() {
        // A non-empty result means permissions are still missing, so the chain pauses at the
        // settings screen instead of moving on to Wi-Fi.
        if (getRequiredBluetoothPermissionsUseCase().isNotEmpty()) {
            navigator.showNotificationSettings()
        } else {
            monitorWifiConnectivity()
        }
    }

    private fun observePumpConnection() {
        // Bluetooth adapter updates stop here, so later adapter changes cannot restart pump
        // observation while it is running.
        bluetoothStateSubscription?.dispose()
        navigator.dismissBluetoothDialog()
        // If the connection stream fails, the connect dialog is shown, and confirming it runs
        // checkPumpAssociation.
        subscribeObservable(
            observePumpConnectionStateUntilConnected.observeConnectionState(),
            { onPumpConnectionStateChanged(it) },
            {
                screenState.setState(ViewState.CONTENT)
                navigator.showConnectDialog(::checkPumpAssociation)
            }
        )
    }

    private fun observeNetworkSettings() {
        subscribeSingle(getNetworkSettingsUseCase(), onSuccess = {
            when (it.connectionType) {
                ConnectionType.CELLULAR -> monitorBluetoothState()
                ConnectionType.NONE -> requestNetworkSettingsChange()
                else -> Unit
            }
        })
    }

    private fun exchangeProcedureFailureLaterAction() {
        // Resets the transfer status first and reconnects only after the write completes.
        subscribeCompletable(
            setPackageTransferAndCheckTransferredStatusUseCase.setStatus(PackageTransferAndCheckTransferredStatus.UNDEFINED),
            navigator::onReconnect
        )
    }

    private fun exchangeProcedureFailureTryAgainAction() {
        // Re-arms isPendingNavigation, so the following showContentOrRetry runs the full check
        // chain instead of onPendingRetry.
        subscribeCompletable(setPackageTransferAndCheckTransferredStatusUseCase.setStatus(PackageTransferAndCheckTransferredStatus.UNDEFINED), onComplete = {
            isPendingNavigation = true
            showContentOrRetry()
        })
    }

    private fun handlePumpConnectionWait(waitForPumpConnection: Boolean) {
        // True only for a successful result whose data is true. Otherwise the state is cleared and
        // the dialog finishes.
        if (waitForPumpConnection) {
            subscribeCompletable(
                waitForPumpConnectionUseCase.waitForConnection(),
                ::onPumpConnected,
                { resetPumpConnectionState() }
            )
        } else {
            resetPumpConnectionState()
        }
    }

    private fun onPumpConnectionStateChanged(connectionState: ConnectionState) {
        when (connectionState) {
            ConnectionState.CONNECTED -> onPumpConnected()
            // DISCONNECTED shows a spinner while waiting. Intermediate states leave the screen
            // unchanged.
            ConnectionState.DISCONNECTED -> screenState.setState(ViewState.LOADING)
            else -> Unit
        }
    }

    open fun ifuAction(ifuPage: InstructionPage = InstructionPage.INDEX_PAGE) {
        navigator.showInstructionPage(ifuPage)
    }

    private fun checkPumpAssociation() {
        screenState.setState(ViewState.LOADING)
        subscribeSingle(isPumpAssociatedUseCase.isPumpAssociated(), onSuccess = { pumpAssociationResult ->
            if (pumpAssociationResult is DataResult.Success) {
                handlePumpConnectionWait(waitForPumpConnection = pumpAssociationResult.data)
            } else {
                handlePumpConnectionWait(waitForPumpConnection = false)
            }
        })
    }

    private fun monitorBluetoothState() {
        // Wi-Fi monitoring ends once Bluetooth monitoring begins, so Wi-Fi changes no longer drive
        // the flow.
        wifiStateSubscription?.dispose()
        navigator.dismissWifiDialog()
        bluetoothStateSubscription?.dispose()
        // A stream error publishes DISABLED, and onBluetoothStateChanged turns that into the
        // Bluetooth dialog.
        bluetoothStateSubscription = subscribeObservable(
            monitorBluetoothStateUseCase.observeState(),
            { bluetoothState.setValue(it) },
            { bluetoothState.setValue(BluetoothAdapterState.DISABLED) }
        )
    }

    private fun monitorWifiConnectivity() {
        wifiStateSubscription?.dispose()
        wifiStateSubscription = subscribeObservable(
            monitorWiFiConnectivityStateUseCase.observeWifiState(),
            { wifiState.setValue(it) },
            {
                // Assume Wi-Fi is available
                wifiState.setValue(WifiState.AVAILABLE)
            }
        )
    }

    /**
     * Runs from showContentOrRetry when isPendingNavigation is false. The default does nothing.
     */
    open fun onPendingRetry() {}

    protected fun onExchangeProcedureFailure(error: ErrorResult? = null) {
        // OtherError offers a retry dialog (try again or later), Cancelled cancels the dialog, and
        // a null or any other error shows the error screen.
        when (error) {
            is ErrorType.OtherError -> navigator.showRetryDialog(::exchangeProcedureFailureTryAgainAction, ::exchangeProcedureFailureLaterAction)
            is ErrorType.Cancelled -> navigator.onCancel()
            else -> screenState.setState(ViewState.ERROR)
        }
    }

    /**
     * Null is written into LiveData declared with non-null types, which this lint suppression
     * permits. Clearing both values before finishing keeps stale states from being replayed to
     * observers.
     */
    @SuppressLint("NullSafeMutableLiveData")
    private fun resetPumpConnectionState() {
        // Reset to initial state
        bluetoothState.setValue(null)
        wifiState.setValue(null)
        navigator.onFinish()
    }

    private fun handleAssociationFlowResult(type: PumpAssociationFlowResultType) {
        // The stored result is overwritten with NONE before branching, while the branch uses the
        // value read earlier. For example, a stored FAILURE becomes NONE and then triggers
        // onReconnect.
        subscribeSingle(setPumpAssociationFlowResultTypeUseCase.setPumpAssociationFlowResultType(PumpAssociationFlowResultType.NONE), onSuccess = {
            when (type) {
                PumpAssociationFlowResultType.FAILURE -> navigator.onReconnect()
                PumpAssociationFlowResultType.SUCCESS -> showContentOrRetry()
                PumpAssociationFlowResultType.NONE -> showContentOrRetry()
                else -> Unit
            }
        })
    }

    fun onBluetoothStateChanged(state: BluetoothAdapterState) {
        when (state) {
            BluetoothAdapterState.ENABLED -> observePumpConnection()
            BluetoothAdapterState.DISABLED -> navigator.showBluetoothDialog()
            else -> Unit
        }
    }

    fun onTransferRetry() {
        subscribeCompletable(
            setPackageTransferAndCheckTransferredStatusUseCase.setStatus(PackageTransferAndCheckTransferredStatus.UNDEFINED),
            navigator::onReconnect
        )
    }

    fun onAssociationFlowStarted() {
        screenState.setState(ViewState.CONTENT)
        // The stored result type is read and passed to handleAssociationFlowResult, which clears
        // it.
        subscribeSingle(getPumpAssociationFlowResultTypeUseCase.getPumpAssociationFlowResultType(), ::handleAssociationFlowResult)
    }

    fun onWifiStateChanged(state: WifiState) {
        when (state) {
            WifiState.AVAILABLE -> monitorBluetoothState()
            WifiState.UNAVAILABLE -> observeNetworkSettings()
            else -> Unit
        }
    }

    fun onRequiredPermissionsGranted() {
        // The notification dialog is dismissed only when no permission is missing. The chain does
        // not resume from here.
        if (getRequiredBluetoothPermissionsUseCase().isEmpty()) navigator.dismissNotificationDialog()
    }

    fun navigateToBluetoothSettings() {
        // Only delegates to the navigator's connection-error screen.
        navigator.showConnectionError()
    }

    private fun requestNetworkSettingsChange() {
        // Choosing to continue stores CELLULAR and then monitors Bluetooth. On later runs
        // observeNetworkSettings sees CELLULAR and skips this dialog.
        navigator.showWifiDialog(
            onUseWiFi = navigator::openWifiSettings,
            continueAction = {
                subscribeCompletable(
                    storeNetworkSettingsUseCase(NetworkSettings(ConnectionType.CELLULAR)),
                    ::monitorBluetoothState
                )
            }
        )
    }

    fun showContentOrRetry() {
        screenState.setState(ViewState.CONTENT)
        // While isPendingNavigation is true the check chain restarts; otherwise the subclass retry
        // hook runs.
        if (isPendingNavigation) {
            checkRequiredPermissions()
        } else {
            onPendingRetry()
        }
    }

    open fun onPumpConnected() {
        screenState.setState(ViewState.CONTENT)
        // Clearing the flag routes later showContentOrRetry calls to onPendingRetry.
        isPendingNavigation = false
    }

    fun onRetryClicked() {
        // Unlike the try-again action, this leaves isPendingNavigation as it is, so the outcome
        // depends on whether the pump has already connected.
        subscribeCompletable(setPackageTransferAndCheckTransferredStatusUseCase.setStatus(PackageTransferAndCheckTransferredStatus.UNDEFINED), onComplete = {
            showContentOrRetry()
        })
    }
}
