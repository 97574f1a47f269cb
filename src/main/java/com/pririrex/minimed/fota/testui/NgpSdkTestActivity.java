/*
 * Drives a test screen for pump firmware update requests. Each button starts an RxJava request on
 * an injected procedure, on the pump connection or on the secure session manager, and small
 * Function1 handlers write each step's value or error to the views. The requests pass observeOn to
 * the main thread before their handlers touch views. Two CompositeDisposable fields split the
 * subscriptions: status streams, started in onStart and cleared in onStop, and button requests,
 * cleared by the cancel button or onDestroy. The last next-update command is kept in a field,
 * which the download reads and the package discard clears.
 */
package com.pririrex.minimed.fota.testui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.association.AssociationEvent;
import ui.fota.binding.NgpSdkTestBinding;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;
import config.ConfigHolder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import app.device.DeviceIdSource;
import app.firmware.discard.CheckEligibilityProcedure;
import app.firmware.discard.ConfirmUpdateProcedure;
import app.firmware.discard.DiscardPackageProcedure;
import app.firmware.discard.FirmwareUpdateCommand;
import app.firmware.discard.ObtainCommandProcedure;
import app.firmware.discard.TransferPackageProcedure;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.slf4j.Logger;
import org.reactivestreams.Publisher;
import asset.stream.Loader;
import app.firmware.packages.ActivityClickListener;
import app.firmware.packages.DownloadFinishedAction;
import app.firmware.packages.ConfirmationFinishedAction;
import app.firmware.packages.FirmwareUpdateDiscardedAction;
import app.firmware.packages.AssociationCancelledAction;
import app.firmware.packages.SecureSessionClosedAction;
import app.firmware.packages.CloseSecureSessionClickListener;
import app.firmware.packages.ReconnectPumpClickListener;
import app.firmware.packages.FlagActivityClickListener;
import app.firmware.packages.CheckUpdateEligibilityClickListener;
import app.firmware.packages.ObtainNextCommandClickListener;
import app.firmware.packages.DownloadFirmwareUpdateClickListener;
import app.firmware.packages.StartOrCancelAssociationClickListener;
import app.firmware.packages.ConfirmFirmwareUpdateClickListener;
import app.firmware.packages.DiscardFirmwareUpdateClickListener;
import app.firmware.packages.CancelFirmwareUpdateClickListener;
import app.firmware.packages.OpenSecureSessionClickListener;
import app.firmware.packages.PumpReconnectedAction;
import app.firmware.packages.AssociationDiscardedAction;

import java.util.Optional;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType;
import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.slf4j.LoggerFactory;

/**
 * The SDK test screen: a button for each request of the update procedures, the secure sessions and
 * the pump's association; its handlers show each step's value or error.
 */
public final class NgpSdkTestActivity extends Activity implements dagger.android.HasAndroidInjector {
    /**
     * Static and never assigned by Java code here; getLogger returns a Logger from native code.
     */
    public static Companion Companion;
    /**
     * Set once during class initialisation by $wddoajjtaq$COI. Every handler reads it through
     * getLogger, so all their warnings and debug lines go to this one logger named
     * NgpSdkTestActivity.
     */
    private static Logger logger;
    /**
     * Public and non-final so an injector can assign them after construction; the native accessors
     * getAndroidInjector through getConfirmUpdateProcedure return values of the same types.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    /**
     * Returned by getConfigHolder; association, stopping and recovering communication,
     * disconnecting, connection state and pump info all go through it.
     */
    public ConfigHolder pumpConnection;
    /**
     * Returned by getSecureSessionsManager; opening, closing and finding the FOTA session, and
     * discarding stored session data, all use it.
     */
    public SecureSessionsManager secureSessionApi;
    /**
     * Each procedure field backs one button: eligibility check, next command, confirmation,
     * package discard and package transfer. StringMapper reaches the transfer procedure through
     * getTransferPackageProcedure.
     */
    public CheckEligibilityProcedure checkEligibilityProcedure;
    public ObtainCommandProcedure obtainCommandProcedure;
    public ConfirmUpdateProcedure confirmUpdateProcedure;
    public DiscardPackageProcedure discardPackageProcedure;
    public TransferPackageProcedure transferPackageProcedure;
    /**
     * Its value stream fills the mobile id view, subscribed in observePumpStatus.
     */
    public DeviceIdSource deviceIdSource;
    /**
     * Null until onCreate inflates it; every method that writes a view dereferences it, so none of
     * them may run before onCreate.
     */
    private NgpSdkTestBinding binding;
    /**
     * Holds the four status subscriptions that observePumpStatus adds in onStart; onStop clears
     * them, so each start adds a fresh set.
     */
    private io.reactivex.disposables.CompositeDisposable disposableOne;
    /**
     * Holds every button request; cancelFirmwareUpdate and onDestroy clear it.
     * CompositeDisposable.clear disposes the members but leaves the container usable, so later
     * requests can still be added.
     */
    private io.reactivex.disposables.CompositeDisposable disposableTwo;
    /**
     * Null at start and after onFirmwareUpdateDiscarded; set by showNextCommand. Both
     * downloadFirmwareUpdate and updateDownloadButton test it, and its download URL, for null.
     */
    private FirmwareUpdateCommand firmwareUpdateCommand;

    static {
        // The bodies of the native methods of this class come from this library.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-1151565943);
        // Runs after the library is loaded and sets Companion and logger. A handler's first
        // getLogger call starts this class initialisation if it has not already run, so getLogger
        // does not return an unset logger.
        $wddoajjtaq$COI();
    }

    /**
     * Index 0 becomes disposableOne and index 1 becomes disposableTwo through
     * $wddoajjtaq$E946d7736. Swapping them would make onStop clear the button requests instead of
     * the status streams.
     */
    private static Object[] $wddoajjtaq$B946d7736() {
        // The subscriptions of the screen's status views, and those of the buttons' requests.
        return new Object[]{new io.reactivex.disposables.CompositeDisposable(), new io.reactivex.disposables.CompositeDisposable()};
    }

    /**
     * Creates Companion through its public constructor, with a null marker, and obtains the logger
     * by name.
     */
    private static void $wddoajjtaq$COI() {
        Companion = new Companion(null);
        logger = LoggerFactory.getLogger("NgpSdkTestActivity");
    }

    /**
     * Copies the prepared array into the two fields after Activity's constructor has run, so both
     * fields are non-null from then on.
     */
    private static void $wddoajjtaq$E946d7736(Object instance, Object values) {
        final NgpSdkTestActivity activity = (NgpSdkTestActivity) instance;
        final Object[] fields = (Object[]) values;
        activity.disposableOne = (io.reactivex.disposables.CompositeDisposable) fields[0];
        activity.disposableTwo = (io.reactivex.disposables.CompositeDisposable) fields[1];
    }

    public NgpSdkTestActivity() {
        // The state is prepared before the super call, in the this(...) argument.
        this($wddoajjtaq$B946d7736());
    }

    /**
     * super() runs first, as Java requires, and only then are the fields filled from os.
     */
    private NgpSdkTestActivity(Object[] os) {
        super();
        $wddoajjtaq$E946d7736(this, os);
    }

    /**
     * Called from onCreate once binding exists. Ten buttons each get a listener that holds this
     * activity, the association and communication buttons are bound with flag false, and the
     * progress bar starts hidden. The download button's enabled state is not set here.
     */
    public static void setUpButtons(NgpSdkTestActivity activity) {
        // The buttons, each to its request.
        NgpSdkTestBinding views = activity.binding;
        views.checkUpdateEligibilityButton.setOnClickListener(new CheckUpdateEligibilityClickListener(activity));
        views.obtainNextCommandButton.setOnClickListener(new ObtainNextCommandClickListener(activity));
        views.firmwareUpdateDownloadButton.setOnClickListener(new DownloadFirmwareUpdateClickListener(activity));
        views.firmwareUpdateConfirmButton.setOnClickListener(new ConfirmFirmwareUpdateClickListener(activity));
        views.firmwareUpdateDiscardButton.setOnClickListener(new DiscardFirmwareUpdateClickListener(activity));
        views.cancelFirmwareUpdateButton.setOnClickListener(new CancelFirmwareUpdateClickListener(activity));
        views.openSecureSessionButton.setOnClickListener(new OpenSecureSessionClickListener(activity));
        views.closeSecureSessionButton.setOnClickListener(new CloseSecureSessionClickListener(activity));
        views.reconnectPumpButton.setOnClickListener(new ReconnectPumpClickListener(activity));
        views.discardAssociationButton.setOnClickListener(new ActivityClickListener(activity));
        // False is also the value that showAssociationEvent gives for a terminal event and the
        // value that PauseErrorHandler and onAssociationCancelled set.
        bindAssociationButton(activity, false);
        // False matches what showCommunicationStatus computes for every status except STOPPED.
        bindCommunicationButton(activity, false);
        setDownloadProgressVisible(activity, false);
    }

    /**
     * The screen's one status line. The subscribe hooks of the eligibility, next-command,
     * confirmation and discard requests blank it, and results, events and errors then overwrite
     * it, so it shows only the latest write.
     */
    public static final void showFirmwareUpdateStatus(NgpSdkTestActivity activity, String text) {
        activity.binding.firmwareUpdateStatus.setText(text);
    }

    /**
     * Many overloads share the Function1-plus-argument shape; invokeDownloadUrlMapper is the only one
     * that returns a Publisher.
     */
    public static void invokeEligibilitySubscribeHandler(Function1 function, Object argument) {
        // Each helper of this shape except invokeDownloadUrlMapper calls the function and drops
        // its result, which for these handlers is Unit.INSTANCE.
        function.invoke(argument);
    }

    public static final void showNextCommand(NgpSdkTestActivity activity, FirmwareUpdateCommand command) {
        // The command is kept: a download takes its package from it.
        activity.firmwareUpdateCommand = command;
        showFirmwareUpdateStatus(activity, command.getType().name());
        // This must follow the assignment above, because updateDownloadButton reads the field: a
        // command with a download URL enables the button, and one without disables it.
        updateDownloadButton(activity);
    }

    /**
     * ScanListener runs on subscribe, ResultHandler on a result, ReadErrorHandler on an error, and
     * NgpSdkTestActivityAction as the third callback, on completion. observeOn moves results and
     * errors to the main thread before those handlers touch views.
     */
    public static void checkUpdateEligibility(NgpSdkTestActivity activity, View view) {
        // Check update eligibility: the update the package server offers, if any.
        activity.disposableTwo.add(activity.getCheckEligibilityProcedure().checkEligibility()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> invokeEligibilitySubscribeHandler(new ScanListener(activity), disposable))
                .subscribe(info -> invokeEligibilityResultHandler(new ResultHandler(activity), info), error -> invokeEligibilityErrorHandler(new ReadErrorHandler(activity), error),
                        new NgpSdkTestActivityAction(activity)));
    }

    public static final void showSecureSessionId(NgpSdkTestActivity activity, String text) {
        activity.binding.secureSessionIdValue.setText(text);
    }

    public static void invokeEligibilityResultHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * StatusListener blanks the status when the request is subscribed, UpdateHandler stores and
     * shows the command, and ObteTorHandler shows an error. No completion callback is given.
     */
    public static void obtainNextCommand(NgpSdkTestActivity activity, View view) {
        // Obtain the next command of the update for this pump.
        activity.disposableTwo.add(activity.getObtainCommandProcedure().obtainNextCommand()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> invokeCommandSubscribeHandler(new StatusListener(activity), disposable))
                .subscribe(command -> invokeCommandHandler(new UpdateHandler(activity), command), error -> invokeCommandErrorHandler(new ObteTorHandler(activity), error)));
    }

    public static void invokeEligibilityErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * Reads back the status line's current text, whichever handler wrote it last.
     */
    public static String getFirmwareUpdateStatus(NgpSdkTestActivity activity) {
        return activity.binding.firmwareUpdateStatus.getText().toString();
    }

    /**
     * The chain runs in this order. doOnSubscribe fires first, so MappedResultHandler resets the
     * bar to 0. Then just emits the URL, StringHandler shows the bar, and concatMap starts
     * StringMapper's transfer. Only the progress events, the error and the completion pass
     * observeOn to the main thread.
     */
    public static void downloadFirmwareUpdate(NgpSdkTestActivity activity, View view) {
        // Download: the package the last command names is transferred to the pump.
        if (activity.firmwareUpdateCommand == null || activity.firmwareUpdateCommand.getDownloadUrl() == null) {
            // Nothing starts unless there is a kept command that names a download URL;
            // updateDownloadButton uses the same test to decide whether to enable the button.
            return;
        }
        // getDownloadUrl is read a second time here. The whole transfer goes into disposableTwo,
        // so the cancel button stops it.
        activity.disposableTwo.add(io.reactivex.Flowable.just(activity.firmwareUpdateCommand.getDownloadUrl())
                .doOnNext(url -> invokeDownloadUrlHandler(new StringHandler(activity), url))
                .concatMap(url -> invokeDownloadUrlMapper(new StringMapper(activity), url))
                .doOnSubscribe(subscription -> invokeDownloadSubscribeHandler(new MappedResultHandler(activity), subscription))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> invokeDownloadProgressHandler(new BatteryHandler(activity), progress), error -> invokeDownloadErrorHandler(new WriteErrorHandler(activity), error),
                        new DownloadFinishedAction(activity)));
    }

    /**
     * The bar is hidden yet set to 100, so it holds 100 until MappedResultHandler resets it at the
     * next download.
     */
    public static void onDownloadFinished(NgpSdkTestActivity activity) {
        // The package is on the pump.
        setDownloadProgressVisible(activity, false);
        activity.binding.downloadProgressBar.setProgress(100);
    }

    public static void invokeCommandSubscribeHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeCommandHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeCommandErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeDownloadUrlHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * Only logs; the views are left as they are.
     */
    public static void logPumpReconnected(NgpSdkTestActivity activity) {
        getLogger().info("Pump reconnected.");
    }

    public static void invokeDownloadSubscribeHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * SessionResultHandler blanks the status when the request is subscribed, EventHandler writes
     * each event, EventErrorHandler writes an error, and ConfirmationFinishedAction is the
     * completion callback.
     */
    public static void confirmFirmwareUpdate(NgpSdkTestActivity activity, View view) {
        // Confirm: the pump's confirmation of the installed update, event by event.
        activity.disposableTwo.add(activity.getConfirmUpdateProcedure().confirmUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> invokeConfirmSubscribeHandler(new SessionResultHandler(activity), subscription))
                .subscribe(event -> invokeConfirmEventHandler(new EventHandler(activity), event), error -> invokeConfirmErrorHandler(new EventErrorHandler(activity), error),
                        new ConfirmationFinishedAction(activity)));
    }

    public static void logScreenStarted() {
        getLogger().debug("Screen started.");
    }

    public static void invokeDownloadProgressHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeDownloadErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeConfirmSubscribeHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeConfirmEventHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void logConfirmationFinished(NgpSdkTestActivity activity) {
        getLogger().info("Update confirmation finished.");
    }

    /**
     * Writes the name NONE, the same text onFirmwareUpdateDiscarded writes, but leaves the kept
     * command untouched.
     */
    public static void showNoUpdateOffered(NgpSdkTestActivity activity) {
        // No update is offered.
        showFirmwareUpdateStatus(activity, FirmwareUpdateCommand.CommandType.NONE.name());
    }

    public static void invokeConfirmErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeDiscardSubscribeHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * ProgressHandler blanks the status when the request is subscribed.
     * FirmwareUpdateDiscardedAction is the first callback of subscribe, and FinishErrorHandler is
     * the error callback.
     */
    public static void discardFirmwareUpdate(NgpSdkTestActivity activity, View view) {
        // Discard the package transferred to the pump.
        activity.disposableTwo.add(activity.getDiscardPackageProcedure().discardFirmwareStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> invokeDiscardSubscribeHandler(new ProgressHandler(activity), disposable))
                .subscribe(new FirmwareUpdateDiscardedAction(activity), error -> invokeDiscardErrorHandler(new FinishErrorHandler(activity), error)));
    }

    /**
     * Sets flag false, the value used while no association runs.
     */
    public static void onAssociationCancelled(NgpSdkTestActivity activity) {
        bindAssociationButton(activity, false);
    }

    public static void invokeDiscardErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeCancelAssociationSubscribeHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * startOrCancelAssociation and recoverOrStopCommunication take the boolean before the activity
     * and view, unlike the other view overloads.
     */
    public static void startOrCancelAssociation(boolean flag, NgpSdkTestActivity activity, View view) {
        // While an association runs, the button cancels it; otherwise it starts one.
        if (flag) {
            // Cancel branch: StartErrorHandler logs on subscribe, AssociationCancelledAction is
            // the first callback of subscribe, and CancelErrorHandler receives an error.
            activity.disposableTwo.add(activity.getConfigHolder().cancelAssociation()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> invokeCancelAssociationSubscribeHandler(new StartErrorHandler(activity), disposable))
                    .subscribe(new AssociationCancelledAction(activity), error -> invokeCancelAssociationErrorHandler(new CancelErrorHandler(activity), error)));
        } else {
            // Start branch: SessionHandler binds the button with true on subscribe, AlertHandler
            // handles each AssociationEvent, and PauseErrorHandler binds false again on an error.
            activity.disposableTwo.add(activity.getConfigHolder().startAssociation()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> invokeAssociationSubscribeHandler(new SessionHandler(activity), subscription))
                    .subscribe(event -> invokeAssociationEventHandler(new AlertHandler(activity), event), error -> invokeAssociationErrorHandler(new PauseErrorHandler(activity), error)));
        }
    }

    public static void invokeCancelAssociationErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * Hides the progress bar and works out the download button's state again from the kept
     * command.
     */
    public static void resetDownloadViews(NgpSdkTestActivity activity) {
        setDownloadProgressVisible(activity, false);
        updateDownloadButton(activity);
    }

    public static void invokeAssociationSubscribeHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeAssociationEventHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeAssociationErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void cancelFirmwareUpdate(NgpSdkTestActivity activity, View view) {
        // Cancel: the requests of the buttons still running are dropped.
        activity.disposableTwo.clear();
        // clear drops every button request, including association and session requests, not only a
        // download, while disposableOne's status streams keep running. The views are reset here
        // because a disposed download delivers no further error or completion.
        resetDownloadViews(activity);
    }

    public static void invokeConnectionStateHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeConnectionStateErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokePumpInfoHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * Four subscriptions go into disposableOne: connection state, pump info, the FOTA session
     * lookup and the mobile id. The first three send errors to shared INSTANCE handlers that only
     * log, while a mobile id error goes to LogErrorHandler, which also writes the status line. A
     * stream that errors ends and is not subscribed again until the next onStart.
     */
    public static void observePumpStatus(NgpSdkTestActivity activity) {
        // The status views follow the pump: its connection, its association and the mobile id.
        activity.disposableOne.add(activity.getConfigHolder().observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> invokeConnectionStateHandler(new ConnectionStateHandler(activity), state), error -> invokeConnectionStateErrorHandler(StartupHandler.INSTANCE, error)));
        activity.disposableOne.add(activity.getConfigHolder().pumpInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(device -> invokePumpInfoHandler(new OptionalDeviceHandler(activity), device), error -> invokePumpInfoErrorHandler(ShutdownHandler.INSTANCE, error)));
        activity.disposableOne.add(activity.getSecureSessionsManager().findSession(SecureSessionType.FOTA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sessionId -> invokeSessionIdHandler(new StateHandler(activity), sessionId), error -> invokeSessionIdErrorHandler(TeardownHandler.INSTANCE, error)));
        // The mobile id goes straight into its view, with no handler class in between.
        activity.disposableOne.add(activity.getDeviceIdSource().observeValue()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mobileId -> activity.binding.mobileIdValue.setText(mobileId),
                        error -> invokeMobileIdErrorHandler(new LogErrorHandler(activity), error)));
    }

    /**
     * Writes STARTED and rebinds the communication button with flag false.
     */
    public static void showCommunicationStarted(NgpSdkTestActivity activity) {
        showCommunicationStatus(activity, CommunicationStatus.STARTED);
    }

    /**
     * Writes STOPPED and rebinds the communication button with flag true.
     */
    public static void showCommunicationStopped(NgpSdkTestActivity activity) {
        showCommunicationStatus(activity, CommunicationStatus.STOPPED);
    }

    public static void invokePumpInfoErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void invokeSessionIdHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * An empty Optional blanks the paired pump info view, and flag false matches the state with no
     * running association.
     */
    public static void onAssociationDiscarded(NgpSdkTestActivity activity) {
        showPairedPumpInfo(activity, Optional.empty());
        bindAssociationButton(activity, false);
    }

    /**
     * ProgressListener blanks the session id on subscribe, ConnectionResultHandler shows the new
     * id, and ConnectErrorHandler writes an error, all for SecureSessionType.FOTA.
     */
    public static void openSecureSession(NgpSdkTestActivity activity, View view) {
        activity.disposableTwo.add(activity.getSecureSessionsManager().openSecureSession(SecureSessionType.FOTA)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> invokeOpenSessionSubscribeHandler(new ProgressListener(activity), disposable))
                .subscribe(sessionId -> invokeOpenSessionResultHandler(new ConnectionResultHandler(activity), sessionId), error -> invokeErrorHandler(new ConnectErrorHandler(activity), error)));
    }

    public static void invokeSessionIdErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static void logScreenStopped() {
        getLogger().debug("Screen stopped.");
    }

    /**
     * toSingleDefault makes each completed request emit a status. A recovery gives STARTED, so the
     * button is rebound with false; a stop gives STOPPED, rebound with true. A failure goes to
     * ResumeErrorHandler or StopErrorHandler, which show FAILURE instead.
     */
    public static void recoverOrStopCommunication(boolean flag, NgpSdkTestActivity activity, View view) {
        // While communication is stopped, the button recovers it; otherwise it stops it.
        if (flag) {
            activity.disposableTwo.add(activity.getConfigHolder().recoverCommunication().toSingleDefault(CommunicationStatus.STARTED)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(status -> invokeCommunicationStatusHandler(new CommunicationStatusHandler(activity), status), error -> invokeRecoverErrorHandler(new ResumeErrorHandler(activity), error)));
        } else {
            activity.disposableTwo.add(activity.getConfigHolder().stopCommunication().toSingleDefault(CommunicationStatus.STOPPED)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(status -> invokeCommunicationStatusHandler(new CommunicationStatusHandler(activity), status), error -> invokeStopErrorHandler(new StopErrorHandler(activity), error)));
        }
    }

    /**
     * Disposes the status streams that observePumpStatus added; onStop calls it so that no status
     * handler writes to the views while the screen is stopped.
     */
    public static void clearStatusSubscriptions(NgpSdkTestActivity activity) {
        activity.disposableOne.clear();
    }

    public static void invokeMobileIdErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * SecureSessionClosedAction is the first callback of subscribe, and DisconnectErrorHandler
     * shows an error.
     */
    public static void closeSecureSession(NgpSdkTestActivity activity, View view) {
        activity.disposableTwo.add(activity.getSecureSessionsManager().closeSession(SecureSessionType.FOTA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SecureSessionClosedAction(activity), error -> invokeCloseSessionErrorHandler(new DisconnectErrorHandler(activity), error)));
    }

    public static void invokeOpenSessionSubscribeHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * The one helper that returns the function's result, cast to the Publisher that concatMap in
     * downloadFirmwareUpdate needs. An exception thrown here inside concatMap reaches that chain's
     * error handler, WriteErrorHandler.
     */
    public static Publisher invokeDownloadUrlMapper(Function1 function, Object argument) {
        return (Publisher) function.invoke(argument);
    }

    public static void invokeOpenSessionResultHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * doOnError only observes a disconnect failure: ShutdownErrorHandler logs it, the error still
     * ends the chain, recoverCommunication never runs, and ReconnectErrorHandler gets the same
     * error. If disconnect completes, andThen subscribes to the recovery, and
     * PumpReconnectedAction runs when that completes.
     */
    public static void reconnectPump(NgpSdkTestActivity activity, View view) {
        // Reconnect: the pump is disconnected and communication recovered.
        activity.disposableTwo.add(activity.getConfigHolder().disconnect().doOnError(error -> invokeErrorHandler(ShutdownErrorHandler.INSTANCE, error))
                .andThen(activity.getConfigHolder().recoverCommunication())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PumpReconnectedAction(activity), error -> invokeReconnectErrorHandler(new ReconnectErrorHandler(activity), error)));
    }

    public static void logScreenDestroyed() {
        getLogger().debug("Screen destroyed.");
    }

    public static void invokeErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static final void updateDownloadButton(NgpSdkTestActivity activity) {
        // Download is offered only while the last command names a package.
        activity.binding.firmwareUpdateDownloadButton.setEnabled(
                activity.firmwareUpdateCommand != null && activity.firmwareUpdateCommand.getDownloadUrl() != null);
    }

    public static void invokeCommunicationStatusHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * Each call puts a new listener in place of the old one, so the flag in force is the last one
     * set: true from SessionHandler, false from setUpButtons, PauseErrorHandler or
     * onAssociationCancelled.
     */
    public static final void bindAssociationButton(NgpSdkTestActivity activity, boolean flag) {
        // The association button starts or cancels, by whether an association runs.
        activity.binding.startCancelAssociationButton.setOnClickListener(new StartOrCancelAssociationClickListener(flag, activity));
    }

    public static void invokeRecoverErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * Gives handler classes access to the views; BatteryHandler and MappedResultHandler use it for
     * the progress bar.
     */
    public static final NgpSdkTestBinding getBinding(NgpSdkTestActivity activity) {
        return activity.binding;
    }

    public static void clearSecureSessionId(NgpSdkTestActivity activity) {
        showSecureSessionId(activity, "");
    }

    /**
     * Returns the logger set during class initialisation, which is non-null from then on.
     */
    public static final Logger getLogger() {
        return logger;
    }

    public static void invokeStopErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static final void showPairedPumpInfo(NgpSdkTestActivity activity, Optional device) {
        // An empty Optional gives an empty string, and a present one gives its content's toString;
        // a null Optional throws NullPointerException.
        activity.binding.pairedPumpInfoValue.setText(device.map(Object::toString).orElse("").toString());
    }

    public static void invokeCloseSessionErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    /**
     * As with the association button, each call puts in a new listener that carries the flag;
     * showCommunicationStatus passes true only for STOPPED.
     */
    public static final void bindCommunicationButton(NgpSdkTestActivity activity, boolean flag) {
        // The communication button recovers or stops, by whether communication is stopped.
        activity.binding.suspendResumeCommunicationButton.setOnClickListener(new FlagActivityClickListener(flag, activity));
    }

    public static void invokeReconnectErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static final void showAssociationEvent(NgpSdkTestActivity activity, AssociationEvent event) {
        activity.binding.associationProgressValue.setText(event.type.name());
        // An event without pumpInfo keeps the pump info shown before instead of blanking it.
        if (event.pumpInfo != null) {
            showPairedPumpInfo(activity, Optional.of(event.pumpInfo));
        }
        // A non-terminal event gives flag true and a terminal one gives false, so once the
        // association ends the button returns to its first binding.
        bindAssociationButton(activity, !event.type.isTerminal());
    }

    public static void onFirmwareUpdateDiscarded(NgpSdkTestActivity activity) {
        // The transferred package is gone, and so is the command that named it.
        activity.firmwareUpdateCommand = null;
        showFirmwareUpdateStatus(activity, FirmwareUpdateCommand.CommandType.NONE.name());
        // Refreshing after the field is set to null disables the download button.
        updateDownloadButton(activity);
    }

    public static final void showCommunicationStatus(NgpSdkTestActivity activity, CommunicationStatus communicationStatus) {
        activity.binding.communicationStatusValue.setText(communicationStatus.name());
        // STOPPED gives flag true; STARTED and FAILURE both give false.
        bindCommunicationButton(activity, communicationStatus == CommunicationStatus.STOPPED);
    }

    /**
     * andThen runs disconnect only after discardStoredData completes. If the first step fails,
     * disconnect never runs and ConfigErrorHandler gets that error; AssociationDiscardedAction
     * runs once both steps complete.
     */
    public static void discardAssociation(NgpSdkTestActivity activity, View view) {
        // Discard the association: the secure sessions' stored data goes, and the pump is disconnected.
        activity.disposableTwo.add(activity.getSecureSessionsManager().discardStoredData().andThen(activity.getConfigHolder().disconnect())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AssociationDiscardedAction(activity), error -> invokeDiscardAssociationErrorHandler(new ConfigErrorHandler(activity), error)));
    }

    public static final void showConnectionState(NgpSdkTestActivity activity, ConnectionState state) {
        activity.binding.connectionStateValue.setText(state.name());
    }

    public static void invokeDiscardAssociationErrorHandler(Function1 function, Object argument) {
        function.invoke(argument);
    }

    public static final void setDownloadProgressVisible(NgpSdkTestActivity activity, boolean flag) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        activity.binding.downloadProgressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public final DispatchingAndroidInjector<Object> getAndroidInjector() {
        return androidInjector;
    }

    public final CheckEligibilityProcedure getCheckEligibilityProcedure() {
        return checkEligibilityProcedure;
    }

    public final DiscardPackageProcedure getDiscardPackageProcedure() {
        return discardPackageProcedure;
    }

    public final DeviceIdSource getDeviceIdSource() {
        return deviceIdSource;
    }

    public final TransferPackageProcedure getTransferPackageProcedure() {
        return transferPackageProcedure;
    }

    public final ObtainCommandProcedure getObtainCommandProcedure() {
        return obtainCommandProcedure;
    }

    /**
     * Returns pumpConnection, which is null until injection has run.
     */
    public final ConfigHolder getConfigHolder() {
        return pumpConnection;
    }

    public final SecureSessionsManager getSecureSessionsManager() {
        return secureSessionApi;
    }

    public final ConfirmUpdateProcedure getConfirmUpdateProcedure() {
        return confirmUpdateProcedure;
    }

    /**
     * Satisfies HasAndroidInjector by returning the injected injector, which is null before
     * injection.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return getAndroidInjector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before any view work, so the procedure and
        // connection fields are set before any button can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = NgpSdkTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This must come after the inflate above, because setUpButtons reads binding.
        setUpButtons(this);
    }

    @Override
    protected void onDestroy() {
        // Only the button requests are cleared here; the status streams were already cleared in
        // onStop, which the platform calls before onDestroy.
        disposableTwo.clear();
        logScreenDestroyed();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        logScreenStarted();
        // Status subscriptions start after super.onStart; each onStart adds four, and the clear in
        // onStop removes them.
        observePumpStatus(this);
    }

    @Override
    protected void onStop() {
        // Cleared before super.onStop, so the status handlers stop writing before the screen
        // stops.
        clearStatusSubscriptions(this);
        logScreenStopped();
        super.onStop();
    }

    /**
     * Holds no state; its one instance is created during class initialisation and stored in the
     * static Companion field.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * The marker is ignored; the call only runs the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Its static initialiser calls $wddoajjtaq$COI, which sets loaderIds to a length-zero array.
     */
    public static final class NativeIds {
        public static int[] loaderIds;

        static {
            Loader.l(738519538);
            $wddoajjtaq$COI();
        }

        private static void $wddoajjtaq$COI() {
            // No ids are held.
            loaderIds = new int[0];
        }
    }
}
