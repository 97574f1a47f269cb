/*
 * Drives a pump pairing screen. It first loads the selected pump kind and publishes matching
 * instructions. On request it runs a gated chain: Bluetooth permissions, then Wi-Fi or a stored
 * cellular choice, then the Bluetooth adapter state, and only then a pump association whose events
 * it follows. The connectivity, Bluetooth and association streams each live in a field, and each
 * start disposes the matching earlier stream before replacing it. Association events become
 * viewState values and navigator dialogs. Most exit and failure paths end in
 * cancelAssociationRequest, which clears associationInProgress and disposes the association
 * stream.
 */
package app.pairing2

import androidx.lifecycle.MutableLiveData
import app.association.AssociationEvent
import app.bluetooth2.BluetoothAdapterState
import app.bluetooth2.MonitorBluetoothStateUseCase
import app.devices.DataResult
import app.di.factory2.MonitorWiFiConnectivityStateUseCase
import app.di.factory2.WifiState
import app.firmwareupdate.DiagnosticLogsController
import app.injection.factories.CancelPumpAssociationUseCase
import app.injection.factories.ContinuePumpAssociationWithPasskeyUseCase
import app.injection.factories.GetDeviceIdUseCase
import app.injection.factories.MonitorPumpAssociationUseCase
import app.pump.callback.PumpListener
import app.solvavo.GetSelectedSolvaVoUseCase
import com.pririrex.minimed.bl.instruction.InstructionPage
import com.pririrex.minimed.fota.bl.pump.selectedpumptype.SelectedSolvaVo
import com.pririrex.minimed.fota.data.utilities.NetworkSettings
import pairinginstructions.PairingInstructionsProvider
import instructions.InstructionItem
import fota.viewmodel.DisposingViewModel
import io.reactivex.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import network.GetNetworkSettingsUseCase
import network.StoreNetworkSettingsUseCase
import permissions.PermissionProvider

internal class PairingViewModel(
    private val navigator: PairingDialogController,
    private val getSelectedSolvaVoUseCase: GetSelectedSolvaVoUseCase,
    private val getDeviceIdUseCase: GetDeviceIdUseCase,
    private val startAndMonitorPumpAssociationUseCase: MonitorPumpAssociationUseCase,
    private val cancelPumpAssociationUseCase: CancelPumpAssociationUseCase,
    private val getRequiredBluetoothPermissionsUseCase: PermissionProvider,
    private val monitorWiFiConnectivityStateUseCase: MonitorWiFiConnectivityStateUseCase,
    private val monitorBluetoothStateUseCase: MonitorBluetoothStateUseCase,
    private val pairingInstructionsPumpPreAhclProvider: PumpPairingFullInstructions,
    private val pairingInstructionsPumpAhclProvider: PumpPairingQuickInstructions,
    private val storeNetworkSettingsUseCase: StoreNetworkSettingsUseCase,
    private val getNetworkSettingsUseCase: GetNetworkSettingsUseCase,
    private val continuePumpAssociationWithPasskeyUseCase: ContinuePumpAssociationWithPasskeyUseCase,
    private val workerServiceWrapper: DiagnosticLogsController,
    private val analyticsTracker: PumpListener
) : DisposingViewModel() {

    companion object {
        /**
         * Upper bound for awaitCancelCompletion; blockingAwait returns false instead of throwing
         * when these 5 seconds pass.
         */
        private const val CANCEL_TIMEOUT_SECONDS = 5L
    }

    /**
     * Set by the host before pairing starts; it is lateinit, so reaching checkManagePermissions
     * with missing permissions before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var requestPermissions: (Array<String>) -> Unit

    /**
     * Association event stream from startPairing; disposing it triggers the doOnCancel hook that
     * blocks on the pump cancel call.
     */
    private var associationDisposable: Disposable? = null
    /**
     * Wi-Fi state stream; disposed once Bluetooth monitoring starts, so later Wi-Fi changes no
     * longer restart the chain.
     */
    private var connectivitySubscription: Disposable? = null
    private var bluetoothStateSubscription: Disposable? = null

    /**
     * Set only in handlePairingSuccess and never reset, so after a connection onCancelAssociation
     * skips both the screen reset and the cancellation report.
     */
    private var associationCompleted: Boolean = false

    val pairingItems = MutableLiveData<List<InstructionItem>>()
    /**
     * Starts at CONTENT; PUMP_PAIRING is set only for CONNECTING and WAITING_FOR_PASSKEY events,
     * and SAKE_RETRIEVE_ERROR only by handleError.
     */
    val viewState = MutableLiveData<PairingScreenType>(PairingScreenType.CONTENT)

    val selectedSolvaVo = MutableLiveData<SelectedSolvaVo>()
    val associationInProgress = MutableLiveData(false) // true while a pump association is in progress

    private fun loadSolvaVo() {
        // A failed fetch and a NONE selection both end in handleNoPumpSelected.
        subscribeSingle(getSelectedSolvaVoUseCase.fetchSelectedSolvaVo(), { resultType ->
            when (resultType) {
                is DataResult.Success<SelectedSolvaVo> -> {
                    handleSelectedSolvaVo(resultType.data)
                }
                is DataResult.Failure -> {
                    handleNoPumpSelected()
                }
            }
        })
    }

    fun onLoad() = loadSolvaVo()

    private fun promptForWifiSettings() {
        // Opening settings leaves the still-active Wi-Fi stream to continue the chain once Wi-Fi
        // turns AVAILABLE; continuing instead stores CELLULAR and starts Bluetooth monitoring only
        // after that store completes.
        navigator.showWifiDialog(
            onUseWiFiAction = { navigator.openWifiSettings() },
            continueAction = {
                // Proceed with pairing over cellular
                subscribeCompletable(
                    storeNetworkSettingsUseCase(
                        NetworkSettings(
                            NetworkSettings.ConnectionType.CELLULAR
                        )
                    ),
                    ::startBluetoothMonitoring
                )
            }
        )
    }


    /**
     * The provider returns the permissions still missing, so an empty array means everything is
     * granted.
     */
    private fun checkManagePermissions() {
        val permissions = getRequiredBluetoothPermissionsUseCase()
        if (permissions.isNotEmpty()) {
            navigator.requestBluetoothPermissions(requestPermissions, permissions)
        } else {
            startConnectivityMonitoring()
        }
    }

    /**
     * Runs after the permission result; if any are still missing the user is sent to settings
     * rather than asked again.
     */
    fun onPermissionsChecked() {
        if (getRequiredBluetoothPermissionsUseCase().isNotEmpty()) {
            navigator.showNotificationSettings()
        } else {
            startConnectivityMonitoring()
        }
    }

    fun onPermissionsRequested() {
        if (getRequiredBluetoothPermissionsUseCase().isEmpty()) {
            navigator.dismissNotificationDialog()
        }
    }

    /**
     * Cancels first so the association does not keep running while the instruction page is shown.
     */
    fun onShowInstructions(ifuPage: InstructionPage) {
        cancelAssociationRequest()
        navigator.showInstructionPage(ifuPage)
    }

    fun onExitRequested(state: PairingScreenType) {
        when (state) {
            // Leaving is offered only in CONTENT; in PUMP_PAIRING or SAKE_RETRIEVE_ERROR only the
            // blocked dialog appears.
            PairingScreenType.CONTENT -> navigator.showLeavePairingDialog { cancelAssociationRequest() }
            else -> navigator.showLeavePairingBlockedDialog()
        }
    }

    private fun startBluetoothMonitoring() {
        navigator.dismissWifiDialog()
        // Dropping the Wi-Fi stream here keeps a later Wi-Fi change from calling
        // startBluetoothMonitoring again.
        connectivitySubscription?.dispose()
        bluetoothStateSubscription?.dispose()
        // An error on the adapter stream is handled as if Bluetooth were DISABLED.
        bluetoothStateSubscription = subscribeObservable(
            monitorBluetoothStateUseCase.observeState(),
            ::handleBluetoothState,
            { handleBluetoothState(BluetoothAdapterState.DISABLED) })
    }

    private fun startPairing() {
        navigator.dismissAllDialogs()
        associationInProgress.value = true
        associationDisposable?.dispose()
        // The earlier association is discarded first, and the new one starts only after that
        // completes.
        subscribeCompletable(workerServiceWrapper.discardAssociation(), {
            associationDisposable?.dispose()
            associationDisposable = subscribeObservable(
                observable = startAndMonitorPumpAssociationUseCase.startAssociation().doOnCancel {
                    awaitCancelCompletion()
                },
                onNext = { result: DataResult<AssociationEvent> ->
                    when (result) {
                        is DataResult.Success<AssociationEvent> -> handlePairingState(result.data)
                        is DataResult.Failure -> {
                            // On a failure result the stream is torn down and the whole chain
                            // restarts from the permission check.
                            cancelAssociationRequest()
                            startDevicePairing()
                        }
                    }
                }
            )
        })
    }

    private fun startConnectivityMonitoring() {
        connectivitySubscription?.dispose()
        // A stream error falls back to UNAVAILABLE, which then consults the stored network
        // settings.
        connectivitySubscription = subscribeObservable(
            monitorWiFiConnectivityStateUseCase.observeWifiState(),
            ::handleConnectivityState,
            { handleConnectivityState(WifiState.UNAVAILABLE) }
        )
    }

    fun onResumePairing() {
        // Restarts only if the screen is in CONTENT and the navigator reports a dialog on screen.
        if (viewState.value == PairingScreenType.CONTENT && navigator.isDialogShowing()) {
            startDevicePairing()
        }
    }

    fun onCancelAssociation() {
        // If the pump has not yet been connected, cancel the association in progress.
        if (!associationCompleted && viewState.value == PairingScreenType.PUMP_PAIRING) {
            navigator.dismissAllDialogs()

            connectivitySubscription?.dispose()
            connectivitySubscription = null
            bluetoothStateSubscription?.dispose()
            bluetoothStateSubscription = null

            showInitialPairingScreen()
        }

        // Reported for any cancel before success, whatever the screen state.
        if (!associationCompleted) {
            analyticsTracker.onFailure(CancellationException("Pairing was canceled."))
        }
        cancelAssociationRequest()
    }

    override fun onCleared() {
        cancelAssociationRequest()
        super.onCleared()
    }

    private fun handlePairingState(event: AssociationEvent) {
        // Each event starts from CONTENT. Example: a CONNECTING event briefly sets CONTENT, then
        // PUMP_PAIRING.
        viewState.value = PairingScreenType.CONTENT

        // The please-wait dialog survives only SAKE_PREPARING; any other event hides it.
        if (event.type != AssociationEvent.AssociationType.SAKE_PREPARING) {
            navigator.dismissPleaseWaitDialog()
        }

        when (event.type) {
            AssociationEvent.AssociationType.SAKE_PREPARING -> {
                viewState.value = PairingScreenType.CONTENT
                navigator.showPleaseWait()
            }
            AssociationEvent.AssociationType.SAKE_READY -> {
                viewState.value = PairingScreenType.CONTENT
            }
            AssociationEvent.AssociationType.ADVERTISING -> {
                viewState.value = PairingScreenType.CONTENT
            }
            AssociationEvent.AssociationType.CONNECTING -> {
                viewState.value = PairingScreenType.PUMP_PAIRING
            }
            AssociationEvent.AssociationType.WAITING_FOR_PASSKEY -> {
                viewState.value = PairingScreenType.PUMP_PAIRING
                // The first callback sends the entered passkey to the pump; the second abandons
                // pairing and offers a retry.
                navigator.showContinueDialog(
                    { passkey ->
                        subscribeCompletable(continuePumpAssociationWithPasskeyUseCase.continuePumpAssociation(passkey), {
                            // No-op
                        })
                    },
                    {
                        cancelAssociationRequest()
                        showInitialPairingScreen()
                    }
                )
            }
            AssociationEvent.AssociationType.CONNECTED -> handlePairingSuccess()
            // failureReason may be null; that case falls to the default branch of handleError.
            AssociationEvent.AssociationType.ERROR -> handleError(event.failureReason)
            else -> {
                // No-op
            }
        }
    }

    private fun handleConnectivityState(type: WifiState) {
        viewState.value = PairingScreenType.CONTENT
        // AVAILABLE goes straight to Bluetooth, UNAVAILABLE checks the stored choice, and any
        // other state leaves the chain waiting for the next emission.
        when (type) {
            WifiState.AVAILABLE -> {
                startBluetoothMonitoring()
            }
            WifiState.UNAVAILABLE -> {
                observeNetworkSettings()
            }
            else -> {
                // no-op
            }
        }
    }

    private fun observeNetworkSettings() {
        // Example: with Wi-Fi unavailable, a stored CELLULAR setting starts Bluetooth monitoring
        // without a prompt, while NONE shows the Wi-Fi dialog.
        subscribeSingle(getNetworkSettingsUseCase(), {
            when (it.connectionType) {
                NetworkSettings.ConnectionType.CELLULAR -> {
                    // Since we've got cellular data connection can proceed as normal.
                    startBluetoothMonitoring()
                }
                NetworkSettings.ConnectionType.NONE ->
                    // Since we've got no data connection, have to pair over Wi-Fi.
                    promptForWifiSettings()

                else -> {
                    // no-op
                }
            }
        })
    }

    private fun handleBluetoothState(type: BluetoothAdapterState) {
        navigator.dismissWifiDialog()
        // Disposes the Wi-Fi stream again in case an emission arrives before
        // startBluetoothMonitoring has run.
        connectivitySubscription?.dispose()

        viewState.value = PairingScreenType.CONTENT
        when (type) {
            // Each ENABLED emission calls startPairing, which disposes any running association and
            // starts a fresh one.
            BluetoothAdapterState.ENABLED -> startPairing()
            // The dialog's action pauses pairing and returns to the first instructions.
            BluetoothAdapterState.DISABLED -> navigator.showBluetoothCancelDialog {
                // Pause pairing if Bluetooth disable.
                cancelAssociationRequest()
                navigator.showPairingInitialInstructions()
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Every branch ends in cancelAssociationRequest, so no association stream stays active after
     * an ERROR event.
     */
    private fun handleError(failureReason: AssociationEvent.AssociationFailureReason?) {
        when (failureReason) {
            AssociationEvent.AssociationFailureReason.SAKE_RETRIEVING_ERROR,
            AssociationEvent.AssociationFailureReason.SAKE_RETRIEVING_SSL_PINNING_ERROR -> {
                viewState.value = PairingScreenType.SAKE_RETRIEVE_ERROR
            }
            AssociationEvent.AssociationFailureReason.USER_CANCELLED -> {
                viewState.value = PairingScreenType.CONTENT
            }
            AssociationEvent.AssociationFailureReason.PUMP_NOT_CONNECTED -> {
                viewState.value = PairingScreenType.CONTENT
                // Retry re-runs the full chain, starting with the permission check.
                navigator.showTryAgainDialog { startDevicePairing() }
            }
            else -> showInitialPairingScreen()
        }
        cancelAssociationRequest()
    }

    private fun showInitialPairingScreen() {
        viewState.value = PairingScreenType.CONTENT
        // The retry action re-runs the full chain from the permission check.
        navigator.showPairingFailed(::startDevicePairing)
    }

    private fun handlePairingSuccess() {
        associationInProgress.value = false
        // The flag is set before cancelling, so onCancelAssociation will not report a later cancel
        // as a failure.
        associationCompleted = true
        // Disposing here also fires the doOnCancel hook, which calls cancelPairing and waits up to
        // 5 seconds.
        cancelAssociationRequest()
        navigator.showPairingSuccess()
    }

    private fun handleSelectedSolvaVo(type: SelectedSolvaVo) {
        // Published before branching, so observers also see NONE.
        selectedSolvaVo.value = type

        when (type) {
            SelectedSolvaVo.NONE -> {
                handleNoPumpSelected()
            }
            SelectedSolvaVo.PRE_AHCL -> {
                // Each pump kind has its own instruction provider; both go through the same
                // device-id lookup.
                subscribePairingInstructions(pairingInstructionsPumpPreAhclProvider)
            }
            SelectedSolvaVo.AHCL -> {
                subscribePairingInstructions(pairingInstructionsPumpAhclProvider)
            }
        }
    }

    private fun handleNoPumpSelected() {
        cancelAssociationRequest()
        navigator.showSolvaVoSelection()
    }

    private fun subscribePairingInstructions(pairingInstructionsProvider: PairingInstructionsProvider) {
        // A failed id lookup gives null, and because let is not null-safe here, the provider still
        // receives null and decides what instructions to return.
        subscribeSingle(getDeviceIdUseCase.getDeviceId(), { result ->
            (result as? DataResult.Success<String>)?.data
                .let { pairingInstructionsProvider.getInstructions(it) }
                .let { pairingItems.value = it }
        })
    }

    fun onBackPressedCancelAssociation() {
        // Cancels before the navigator handles back navigation.
        cancelAssociationRequest()
        navigator.onBeforeBackPressed()
    }

    fun onExitPairing() {
        // Cancels and returns to the first pairing instructions.
        cancelAssociationRequest()
        navigator.showPairingInitialInstructions()
    }

    fun startDevicePairing() {
        // Every entry into the chain dismisses open dialogs first, including the retry paths from
        // the failure dialogs.
        navigator.dismissAllDialogs()

        // Asks for missing Bluetooth permissions before monitoring connectivity.
        checkManagePermissions()
    }

    // Blocks until the pump association is cancelled, for at most CANCEL_TIMEOUT_SECONDS.
    private fun awaitCancelCompletion(): Boolean =
        cancelPumpAssociationUseCase
            .cancelPairing()
            .blockingAwait(CANCEL_TIMEOUT_SECONDS, TimeUnit.SECONDS)

    private fun cancelAssociationRequest() {
        // Repeated calls do nothing further, because disposing an already disposed subscription
        // has no effect.
        associationInProgress.value = false
        associationDisposable?.dispose()
    }

}
