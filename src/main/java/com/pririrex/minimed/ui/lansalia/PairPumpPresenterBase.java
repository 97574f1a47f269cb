/*
 * Runs the pump pairing screen: binding a view requests any missing Bluetooth permissions, shows
 * or removes a Bluetooth-off dialog as Bluetooth toggles, and, unless a pairing error popup is
 * active, shows the device id, waits for permissions and Bluetooth, then starts pairing once the
 * BLE status stream completes. Pairing follows the Bluetooth state; for each enabled value it
 * optionally runs a re-discovery, then maps each association event, in order on the main thread,
 * to a Completable that updates the view or queues a dialog. The shared state is pairingDisposable
 * (one run at a time), a flag set on an SSL pinning failure and read by the next attempt, and the
 * active dialog reported by the dialog queue. View subscriptions end on unbind and pairing
 * subscriptions end on destroy.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.association.AssociationEvent;

import app.ble.BleStatusProvider;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.DialogQueue;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.menu.logs.DiagnosticLogsActivity;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ErrorMessage;

import app.device.DeviceIdSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import errors.RxErrorLogger;

import io.reactivex.Completable;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.platform.Optional2;

import rx.RxTransformers;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.FirmwareUpdateServiceWrapper;

import fota.usecase.pump.HandleAssociatedPumpUseCase;

public abstract class PairPumpPresenterBase extends AppSetupPresenterBase<PairPumpPresenterBase.View> implements DialogQueue.DialogListener {

    /**
     * Seconds that waitForBluetoothIsTurningOn waits for Bluetooth to report enabled before it
     * queues the Bluetooth-off dialog again.
     */
    private static final int BLUETOOTH_STATE_CHECK_TIMEOUT_SEC = 60;

    private static final Logger LOGGER = LoggerFactory.getLogger("PairPumpPresenterBase");

    /**
     * Returned by getAssociatedScreenId: the 780 id for AHCL or newer devices, otherwise the 770
     * id.
     */
    private static final String SCREEN_ID_770 = "PAIR_PUMP_STEPS_770";
    private static final String SCREEN_ID_780 = "PAIR_PUMP_STEPS_780";

    private final DeviceIdSource deviceIdProvider;
    private final BleStatusProvider communicationChecker;
    private final DiagnosticLogsController serviceWrapper;
    private final OutdatedDiscoveryConfigurationHandler outdatedDiscoveryConfigurationHandler;
    private final HandleAssociatedPumpUseCase handleAssociatedPumpUseCase;
    private final FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper;

    /**
     * Holds the readiness check and the pairing run; cleared only in destroy, so pairing keeps
     * going while the view is unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds subscriptions that only matter while a view is attached; cleared in unbind.
     */
    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    /**
     * A non-null, undisposed value means a pairing run is active, and initiatePairing then returns
     * without starting another; it is disposed on CONNECTED and on ERROR events.
     */
    private Disposable pairingDisposable;
    /**
     * Set by an SSL pinning failure during SAKE key retrieval, so the next attempt runs a
     * re-discovery first; cleared when the next SAKE_PREPARING event arrives.
     */
    private final AtomicBoolean sakeKeysRetrievalFailedDueToSslPinningError = new AtomicBoolean(false);
    /**
     * Updated by onActiveDialogChanged and read by isPairingErrorPopupActive when a view binds.
     */
    private BleConnectDialogModel currentDialogModel;

    public PairPumpPresenterBase(Context context, LansaLiaManager lansaLiaManager,
                                 LansaLiaRouter lansaLiaRouter, BleStatusProvider communicationChecker,
                                 DeviceIdSource deviceIdProvider, DiagnosticLogsController serviceWrapper,
                                 OutdatedDiscoveryConfigurationHandler outdatedDiscoveryConfigurationHandler,
                                 HandleAssociatedPumpUseCase handleAssociatedPumpUseCase,
                                 FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper) {
        super(context, lansaLiaManager, lansaLiaRouter, true);
        this.deviceIdProvider = deviceIdProvider;
        this.communicationChecker = communicationChecker;
        this.serviceWrapper = serviceWrapper;
        this.outdatedDiscoveryConfigurationHandler = outdatedDiscoveryConfigurationHandler;
        this.handleAssociatedPumpUseCase = handleAssociatedPumpUseCase;
        this.firmwareUpdateServiceWrapper = firmwareUpdateServiceWrapper;
        // Registers for active-dialog callbacks; destroy unregisters this listener.
        addDialogQueueStateListener(this);
    }

    /**
     * Run as the second action of the SAKE keys failure dialog.
     */
    protected abstract void returnToPreparation();

    private void checkAbilityOfPumpConnectionAndInitiatePairingIfPossible() {

        // The steps run in sequence: post the device id, wait for permissions to be granted, then
        // wait for Bluetooth to be enabled, then follow the BLE status stream. Each status goes to
        // handleCommunicationIssue, and pairing starts only when that stream completes. An error
        // at any step is only logged, so pairing is not started.
        Disposable subscription = showDeviceId()
                .andThen(waitForBluetoothPermissionsGranted())
                .andThen(waitForBluetoothEnabledState())
                .andThen(communicationChecker.observeStatus())
                .compose(RxTransformers.applySchedulers())
                .subscribe(status -> {
                    handleCommunicationIssue(status);
                }, throwable -> {
                    handleError(throwable);
                }, () -> {
                    initiatePairing();
                });

        disposables.add(subscription);
    }

    private void checkBluetoothPermissions() {

        // The filter turns an empty list into no emission, so the view is asked for permissions
        // only when something is still missing.
        Disposable subscription = communicationChecker.getRequiredPermissions()
                .compose(RxTransformers.singleTransformer())
                .filter(permissions -> !permissions.isEmpty())
                .subscribe(permissions ->
                        applyToView(view -> view.requestPermissions(permissions)), RxErrorLogger::logError);

        viewDisposables.add(subscription);
    }

    private void handleCommunicationIssue(BleStatusProvider.BleStatus status) {

        LOGGER.debug("There is issue with device requirements: {}", status);

        // Only the two unsupported-hardware statuses queue a dialog; all other statuses are just
        // logged.
        switch (status) {
            case BLE_NOT_SUPPORTED:
            case BLE_ADVERTISING_NOT_SUPPORTED:
                queueDialog(BleConnectDialogModel.forType(PopupType.PAIRING_FAILED), null, null);
                break;
            default:
        }
    }

    private void handleError(Throwable throwable) {
        LOGGER.warn("Check ability of pump connection failed: ", throwable);
    }

    private Completable handlePairingCompleted() {
        // onPairingCompleted runs only after the associated-pump use case completes for the pump's
        // serial number.
        return dataModel.getAssociatedPumpId()
                .map(PairedPumpId::getSerialNumber)
                .flatMapCompletable(serialNumber -> handleAssociatedPumpUseCase.handleAssociatedPump(serialNumber, firmwareUpdateServiceWrapper))
                .andThen(Completable.fromAction(this::onPairingCompleted));
    }

    private Completable handlePairingEvent(AssociationEvent associationEvent) {

        Completable completable;

        // An event type not listed here yields an IllegalArgumentException, which ends
        // pairWithPump, and RxErrorLogger in initiatePairing logs it.
        switch (associationEvent.type) {
            case SAKE_PREPARING:
                completable = handleSakeKeysRetrievingStarted();
                // The flag is read when the completable above is built, before it is cleared here.
                // An attempt following an SSL pinning failure therefore only logs, because the
                // re-discovery step has already shown the progress dialog.
                sakeKeysRetrievalFailedDueToSslPinningError.set(false);
                break;
            case SAKE_READY:
                completable = handleSakeKeysRetrievingFinished();
                break;
            case ADVERTISING:
                completable = handlePairingInitiated();
                break;
            case CONNECTING:
                completable = handlePairingStarted();
                break;
            case CONNECTED:
                completable = handlePairingCompleted();
                break;
            case ERROR:
                completable = handlePairingFailed(associationEvent.failureReason);
                break;
            default:
                completable = Completable.error(new IllegalArgumentException("Associating status of " + associationEvent + " is not supported."));
        }

        return completable;
    }

    protected void onBluetoothEnabled() {
        removeDialog(BleConnectDialogModel.forType(PopupType.BLUETOOTH_OFF));
    }

    protected void onBluetoothDisabled() {
        // The first callback waits up to BLUETOOTH_STATE_CHECK_TIMEOUT_SEC for Bluetooth to come
        // on, and the second opens the Bluetooth settings.
        queueDialog(BleConnectDialogModel.forType(PopupType.BLUETOOTH_OFF), () -> postToView(view -> waitForBluetoothIsTurningOn()), () -> postToView(BaseView::showBluetoothSettings));
    }

    private Completable waitForBluetoothEnabledState() {
        // Completes on the first true value. If the stream ends without one, firstOrError emits
        // NoSuchElementException, which handleError logs.
        return communicationChecker.observeBluetoothState()
                .filter(enabled -> enabled)
                .firstOrError()
                .ignoreElement();
    }

    private Completable waitForBluetoothPermissionsGranted() {
        return communicationChecker.observePermissionsGranted()
                .filter(granted -> granted)
                .firstOrError()
                .ignoreElement();
    }

    protected void onPairingCompleted() {
        LOGGER.debug("Pairing completed.");
        // Disposing the run cancels the association event subscription, so the doOnCancel hook in
        // pairWithPump calls cancelPairing. Because the handle is then disposed, a later
        // initiatePairing can start again.
        pairingDisposable.dispose();
    }

    protected void onPairingInitiated() {
        LOGGER.debug("Pairing initiated.");
        keepScreenOn(true);
    }

    protected void onPairingStarted() {
        LOGGER.debug("Pump connected.");
        postToView(view -> view.showProgressDialogIndeterminate(PopupType.PAIRING_PROGRESS));
    }

    protected void onPairingTimeout() {
        // The first callback retries pairing. This works because handlePairingFailed disposed
        // pairingDisposable before queueing this dialog.
        queueDialog(BleConnectDialogModel.forType(PopupType.PAIRING_TIMEOUT), () -> initiatePairing(), null);
    }

    protected void onPairingFailed() {
        queueDialog(BleConnectDialogModel.forType(PopupType.PAIRING_FAILED), () -> initiatePairing(), null);
    }

    protected void onSakeKeysRetrievingStarted() {
        LOGGER.debug("Started SAKE keys retrieving.");
        postToView(view -> view.showProgressDialogIndeterminate(PopupType.SAKE_KEYS_RETRIEVING));
    }

    protected void onSakeKeysRetrieved() {
        LOGGER.debug("SAKE keys retrieving is completed.");
        postToView(BaseView::hideProgressDialog);
    }

    protected void onSakeKeysRetrievingError() {
        LOGGER.error("Can't retrieve SAKE keys.");
        postToView(BaseView::hideProgressDialog);
        showSyvaDorConnectionError();
    }

    private Completable handlePairingFailed(AssociationEvent.AssociationFailureReason failureReason) {
        return Completable.fromAction(() -> {
            LOGGER.debug("Pairing failed: {}.", failureReason);

            // Disposing before the dialog is queued lets that dialog's retry pass the
            // already-running check in initiatePairing.
            pairingDisposable.dispose();
            switch (failureReason) {
                case PUMP_NOT_CONNECTED:
                    onPairingTimeout();
                    break;
                case GENERIC_ERROR:
                    onPairingFailed();
                    break;
                case SAKE_RETRIEVING_SSL_PINNING_ERROR:
                    // Falls through to SAKE_RETRIEVING_ERROR, so both reasons show the same error
                    // dialog; the flag only changes what the next attempt does.
                    sakeKeysRetrievalFailedDueToSslPinningError.set(true);
                case SAKE_RETRIEVING_ERROR:
                    onSakeKeysRetrievingError();
                    break;
                default:
                    //nop
            }
        });
    }

    private Completable handlePairingInitiated() {
        return Completable.fromAction(this::onPairingInitiated);
    }

    private Completable handlePairingStarted() {
        return Completable.fromAction(this::onPairingStarted);
    }

    private Completable handleSakeKeysRetrievingFinished() {
        return Completable.fromAction(this::onSakeKeysRetrieved);
    }

    private Completable handleSakeKeysRetrievingStarted() {
        // When the previous attempt failed on SSL pinning, this only logs and does not open a
        // progress dialog here.
        if (sakeKeysRetrievalFailedDueToSslPinningError.get()) {
            return Completable.fromAction(() -> LOGGER.debug("Started SAKE keys retrieving."));
        } else {
            return Completable.fromAction(this::onSakeKeysRetrievingStarted);
        }
    }

    public void onDiagnosticLogsClicked() {
        applyToView(view -> view.startActivity(DiagnosticLogsActivity.class));
    }

    @Override
    public void bind(View view) {
        // The view is attached first so that the subscriptions started next can post to it.
        super.bind(view);
        checkBluetoothPermissions();
        observeBluetoothStateChanges();

        // When a pairing or SAKE error dialog is still active after the view reattaches, nothing
        // starts automatically; the dialog's retry action starts pairing instead.
        if (!isPairingErrorPopupActive()) {
            checkAbilityOfPumpConnectionAndInitiatePairingIfPossible();
        }
    }

    @Override
    public void destroy() {
        // pairingDisposable is a member of this composite, so clearing it also ends any pairing
        // run.
        disposables.clear();
        removeDialogQueueStateListener(this);
        super.destroy();
    }

    @Override
    public void unbind() {
        // Only view-bound subscriptions end here. Pairing continues, and the next bind cannot
        // start a duplicate run because of the guard in initiatePairing.
        viewDisposables.clear();
        super.unbind();
    }

    @Override
    public String getAssociatedScreenId() {
        if (SolvaVo.isAhclOrNewer(getSolvaVo())) {
            return SCREEN_ID_780;
        } else {
            return SCREEN_ID_770;
        }
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.PAIR_PUMP;
    }

    SolvaVo getSolvaVo() {
        return this.dataModel.getSolvaVo();
    }

    @Override
    public void onActiveDialogChanged(BleConnectDialogModel dialog) {
        this.currentDialogModel = dialog;
    }

    /**
     * The first denied result queues the permission dialog and stops the loop. An empty array
     * counts as all granted.
     */
    public void onRequestPermissionResult(int[] grantResults) {
        // A denied permission leads the user to the permission settings.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                queueDialog(BleConnectDialogModel.forType(PopupType.BLUETOOTH_PERMISSION_REQUIRED), () -> postToView(BaseView::openPermissionSettings), null);
                return;
            }
        }
        // All permissions are granted.
        checkBluetoothPermissions();
    }

    private Completable showDeviceId() {

        // Completes once the id has been posted to the view. If the id source fails, the readiness
        // chain stops at this step.
        Completable completable = deviceIdProvider
                .observeValue()
                .compose(RxTransformers.singleTransformer())
                .flatMapCompletable(id -> Completable.fromAction(() -> postToView(view -> view.setDeviceName(id))));

        return completable;
    }

    private void showSyvaDorConnectionError() {

        ErrorMessage errorMessage = new ErrorMessage.ErrorMessageBuilder()
                .errorCode(ErrorMessage.ErrorCode.LOAD_SAKE_KEYS_FAILED)
                .description("Cannot retrieve the SAKE keys.")
                .build();

        // The first callback retries pairing and the second runs returnToPreparation.
        postToView(view -> queueDialog(BleConnectDialogModel.forTypeWithErrorMessage(PopupType.SAKE_KEYS_RETRIEVING_FAILED, errorMessage),
                () -> initiatePairing(),
                () -> returnToPreparation()));
    }

    private void initiatePairing() {

        // Stops a second concurrent run, for example when bind is called again or a retry is
        // tapped while pairing is still going on.
        if (pairingDisposable != null && !pairingDisposable.isDisposed()) {
            LOGGER.debug("Pairing process already running.");
            return;
        }

        // switchMapCompletable cancels the inner work whenever a new Bluetooth state arrives. For
        // example, true starts pairing; false cancels it (doOnCancel calls cancelPairing) and
        // waits; a second true runs the optional re-discovery and pairs again.
        pairingDisposable = communicationChecker.observeBluetoothState()
                .doOnSubscribe(subscription -> LOGGER.debug("Initiated pairing process."))
                .doOnNext(enabled -> LOGGER.debug("Bluetooth state for pairing : {}", enabled))
                .switchMapCompletable(enabled -> {
                    if (enabled) {
                        return handleSslPinningErrorDuringSakeKeysRetrievalIfNecessary()
                                .andThen(pairWithPump());
                    } else {
                        return Completable.complete();
                    }
                })
                .compose(RxTransformers.completableTransformer())
                .subscribe(() -> {
                }, RxErrorLogger::logError);

        disposables.add(pairingDisposable);
    }

    protected Completable pairWithPump() {
        // doOnCancel sits before observeOn, so cancelPairing runs for any downstream disposal.
        // concatMapCompletable handles one event at a time, in order, on the main thread.
        return serviceWrapper.associationEvents()
                .doOnSubscribe(subscription -> LOGGER.debug("Starting pairing with pump."))
                .doOnNext(associationEvent -> LOGGER.debug("Pairing event received: {}.", associationEvent))
                .doOnCancel(this::cancelPairing)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .concatMapCompletable(associationEvent -> handlePairingEvent(associationEvent));
    }

    private void keepScreenOn(boolean keep) {
        LOGGER.debug("keepScreenOn = {}", keep);
        postToView(view -> view.keepScreenOn(keep));
    }

    protected void cancelPairing() {
        LOGGER.debug("Cancelling the pairing with pump.");
        // Resets the association service, then turns off keep-screen-on and hides any progress
        // dialog, undoing what the pairing events set up.
        serviceWrapper.reset();
        keepScreenOn(false);
        postToView(BaseView::hideProgressDialog);
    }

    private void waitForBluetoothIsTurningOn() {
        // If Bluetooth reports enabled within 60 seconds, nothing happens. On timeout or error,
        // the Bluetooth-off dialog is queued again, and its first callback restarts this wait.
        Disposable subscription = communicationChecker.observeBluetoothState()
                .filter(enabled -> enabled)
                .timeout(BLUETOOTH_STATE_CHECK_TIMEOUT_SEC, TimeUnit.SECONDS)
                .firstOrError()
                .compose(RxTransformers.singleTransformer())
                .subscribe(
                        enabled -> {
                        },
                        t -> {
                            onBluetoothDisabled();
                        });

        viewDisposables.add(subscription);
    }

    private boolean isPairingErrorPopupActive() {
        // Only these three popup types suppress the automatic pairing start in bind.
        return currentDialogModel != null && (currentDialogModel.getDialogType() == PopupType.PAIRING_FAILED
                || currentDialogModel.getDialogType() == PopupType.PAIRING_TIMEOUT
                || currentDialogModel.getDialogType() == PopupType.SAKE_KEYS_RETRIEVING_FAILED);
    }

    private void onSakeKeysRetrievalSslErrorHandlerInvoked() {
        LOGGER.debug("Performing re-discovery to address SSL pinning error during SAKE keys retrieval");
        // Shows the same SAKE progress dialog that a normal key retrieval shows, so the
        // re-discovery appears to the user as part of that step.
        postToView(view -> view.showProgressDialogIndeterminate(PopupType.SAKE_KEYS_RETRIEVING));
    }

    private void observeBluetoothStateChanges() {
        // Every Bluetooth state emission updates the Bluetooth-off dialog, independently of the
        // pairing run, which reacts to the same stream on its own.
        viewDisposables.add(
                communicationChecker.observeBluetoothState()
                        .compose(RxTransformers.flowableTransformer())
                        .subscribe(enabled -> {
                            if (enabled) {
                                onBluetoothEnabled();
                            } else {
                                onBluetoothDisabled();
                            }
                        }, RxErrorLogger::logError)
        );
    }

    /**
     * If the last SAKE keys retrieval failed with an SSL pinning error, lets
     * {@code OutdatedDiscoveryConfigurationHandler} perform a re-discovery first; a failure of that step is
     * logged and ignored.
     *
     * @return completable doing the re-discovery, or completing at once when no SSL pinning error was received
     */
    private Completable handleSslPinningErrorDuringSakeKeysRetrievalIfNecessary() {
        // onErrorComplete lets pairWithPump run even when the re-discovery fails. The flag is not
        // cleared here; the next SAKE_PREPARING event clears it.
        if (sakeKeysRetrievalFailedDueToSslPinningError.get()) {
            return Completable.fromAction(this::onSakeKeysRetrievalSslErrorHandlerInvoked)
                    .andThen(outdatedDiscoveryConfigurationHandler
                            .handleOutdatedConfiguration(Optional2.empty()))
                    .doOnError(t -> LOGGER.warn("Handling outdated discovery configuration failed"))
                    .onErrorComplete();
        }

        return Completable.complete();
    }

    /**
     * The view contract the presenter drives: it posts to or applies to the view, but only while
     * one is bound.
     */
    public interface View extends BaseView {

        void keepScreenOn(boolean keep);

        void showVirtualKeyboard();

        void hideVirtualKeyboard();

        void setDeviceName(String deviceName);

        boolean shouldBeTrackedForAnalytics();

        void requestPermissions(List<String> permissions);

        String getLanguageCode();

        void startActivity(Class<? extends Activity> activityClass, Bundle extras);
    }
}
