package com.pririrex.minimed.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.analytics.usecase.TrackingFirmwareUpdateEngine;
import app.association.AssociationEvent;
import app.di.controller.FirmwareUpdateEvents;
import app.firmwareupdate.FirmwareUpdateNotificationMapper;
import app.firmwareupdate.ForegroundServiceStarter;
import gdpr.GdprFacade;
import repository.DataRepository;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.backend.BackendLifecycle;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState;

import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;

import asset.stream.Loader;

import kotlin.jvm.functions.Function1;

/**
 * The long-running service that hosts the pump connection, the cloud sync engine and the firmware
 * update engine: they start with it and stop with it. Its life state is published to the app.
 */
public final class WorkerService extends Service implements FirmwareUpdateEvents {

    private static org.slf4j.Logger logger;

    /**
     * Static, so its value is shared across service instances and outlives any single one.
     */
    private static io.reactivex.processors.BehaviorProcessor<ServiceLifeState> lifeStateSubject;

    public static Companion instance;

    public ForegroundServiceStarter foregroundServiceStarter;

    public Notifier notifier;

    public LansaLiaManager appSetupManager;

    public FirmwareUpdateNotificationMapper firmwareUpdateNotificationMapper;

    public TrackingFirmwareUpdateEngine firmwareUpdateEngine;

    public GdprFacade gdprFacade;

    public BackendLifecycle backendService;

    public DataRepository dataRepository;

    /**
     * The pump connection the service hosts: association, recovery and disconnection.
     */
    public config.ConfigHolder pumpConnection;

    public app.fota.FirmwareUpdateNotificationManager firmwareUpdateNotificationManager;

    private io.reactivex.disposables.CompositeDisposable disposables;

    /** The pump's data exchange and the pump alarms, hosted while the service runs. */
    private pump.PumpDataManager pumpDataManager;

    private com.pririrex.minimed.bl.notification.NotificationController alarms;

    /** The ongoing status notification, drawn from the pump's data while the service runs. */
    private com.pririrex.minimed.bl.notification.NotificationCoordinator statusNotification;

    /** Saves the pump data's availability that the data exchange reports, while the service runs. */
    private app.appstatus.AppStatusManager appStatus;

    private LocalBinder binder;

    static {
        // The library must be loaded before the native static initializer and before any native
        // method of this class or its nested classes runs.
        System.loadLibrary("wddoajjtaq");
        Loader.l(1658826257);
        $wddoajjtaq$COI();
    }
    private static Object[] $wddoajjtaq$B275ec6bf() {
        return new Object[]{new io.reactivex.disposables.CompositeDisposable()};
    }

    private static void $wddoajjtaq$COI() {
        logger = org.slf4j.LoggerFactory.getLogger("WorkerService");
        lifeStateSubject = io.reactivex.processors.BehaviorProcessor.create();
        instance = new Companion(null);
    }

    private static void $wddoajjtaq$E275ec6bf(Object target, Object state) {
        final WorkerService service = (WorkerService) target;
        service.disposables = (io.reactivex.disposables.CompositeDisposable) ((Object[]) state)[0];
        service.binder = service.new LocalBinder();
    }

    /**
     * The instance state is prepared and applied to this instance after super().
     */
    public WorkerService() {
        super();
        Object[] state = $wddoajjtaq$B275ec6bf();
        $wddoajjtaq$E275ec6bf(this, state);
    }

    public final BackendLifecycle getBackendLifecycle() {
        return backendService;
    }

    public final DataRepository getDataRepository() {
        return dataRepository;
    }

    public final ForegroundServiceStarter getForegroundServiceStarter() {
        return foregroundServiceStarter;
    }

    public final Notifier getNotifier() {
        return notifier;
    }

    public final LansaLiaManager getAppSetupManager() {
        return appSetupManager;
    }

    public final FirmwareUpdateNotificationMapper getFirmwareUpdateNotificationMapper() {
        return firmwareUpdateNotificationMapper;
    }

    public final TrackingFirmwareUpdateEngine getFirmwareUpdateEngine() {
        return firmwareUpdateEngine;
    }

    public final GdprFacade getGdprFacade() {
        return gdprFacade;
    }

    /**
     * Injected first; then the service goes to the foreground and the engines it hosts start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        app.component.ComponentProvider.getComponent().injectWorkerService(this);
        logger.debug("onCreate()");
        foregroundServiceStarter.startForeground(this, notifier);
        firmwareUpdateEngine.initialize();
        backendService.initialize();
        app.component2.AppComponent blComponent = app.injection.AppComponents.INSTANCE.getBlComponent();
        appStatus = blComponent.getAppStatusManager();
        appStatus.initialize();
        pumpDataManager = blComponent.getPumpDataManager();
        pumpDataManager.initialize();
        alarms = blComponent.getNotificationController();
        alarms.initialize();
        alarms.attach(notifier, true);
        alarms.start();
        statusNotification = blComponent.getNotificationRouter();
        statusNotification.registerNotifier(notifier);
        statusNotification.initialize();
        statusNotification.start();
        firmwareUpdateNotificationManager.start();
        disposables.add(pumpConnection.recoverCommunication()
                .subscribe(() -> logger.debug("Pump communication resumed."), error -> logger.warn("Cannot resume pump communication.", error)));
        disposables.add(firmwareUpdateEngine.observeTransferProgress().flatMapCompletable(state -> invokeToCompletable(new WorkerEventMapper(this), state))
                .subscribe(WorkerService::logNotificationsCompleted, error -> invokeFunction(WorkerErrorHandler.INSTANCE, error)));
        lifeStateSubject.onNext(ServiceLifeState.CREATED);
    }

    /**
     * The hosted engines stop with the service, and the app hears that it is gone.
     */
    @Override
    public void onDestroy() {
        logger.debug("onDestroy()");
        disposables.dispose();
        pumpConnection.stopCommunication().onErrorComplete().subscribe();
        backendService.close();
        alarms.stop();
        alarms.close();
        statusNotification.stop();
        try {
            try {
                statusNotification.close();
            } finally {
                try {
                    pumpDataManager.close();
                } finally {
                    appStatus.close();
                }
            }
        } catch (java.io.IOException e) {
            logger.warn("Cannot close the pump data exchange.", e);
        }
        firmwareUpdateEngine.close();
        foregroundServiceStarter.dispose();
        lifeStateSubject.onNext(ServiceLifeState.DESTROYED);
        super.onDestroy();
    }

    /**
     * Android calls this when the user removes the app's task while the service is running.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        logger.debug("onTaskRemoved(), the service keeps running.");
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Whether the service is running: its last published life state is CREATED.
     */
    public static boolean isRunning(Context context) {
        return isCreated(context);
    }

    /**
     * The service's life states; a new subscriber gets the last one first.
     */
    public static Flowable<ServiceLifeState> observeLifeState() {
        return instance.observeLifeState();
    }

    public static void logNotificationsCompleted() {
        logger.debug("Firmware update notifications completed.");
    }

    public static boolean invokePredicate(Function1 predicate, Object value) {
        return (Boolean) predicate.invoke(value);
    }

    public static CompletableSource invokeToCompletable(Function1 function, Object value) {
        return (CompletableSource) function.invoke(value);
    }

    public static void initializeBackendOnStart(WorkerService service) {
        logger.debug("Starting the backend.");
        service.backendService.initialize();
    }

    public static void closeBackendOnStop(WorkerService service) {
        logger.debug("Backend stopped.");
        service.backendService.close();
    }

    public static void closeBackendOnPause(WorkerService service) {
        logger.debug("Pausing the backend.");
        service.backendService.close();
    }

    public static void initializeBackendOnResume(WorkerService service) {
        logger.debug("Resuming the backend.");
        service.backendService.initialize();
    }

    public static void invokeFunction(Function1 function, Object value) {
        function.invoke(value);
    }

    public static void logAssociationEnded(WorkerService service) {
        logger.debug("Pump association ended.");
    }

    public static final boolean isCreated(Context context) {
        return instance.isCreated(context);
    }

    public static void v(Function1 function, Object value) {
        function.invoke(value);
    }

    public static CompletableSource w(Function1 function, Object value) {
        return (CompletableSource) function.invoke(value);
    }

    /**
     * Shows the notification of the firmware update's state; IDLE has none, so it is removed.
     */
    public static final void showFirmwareUpdateNotification(WorkerService service, FirmwareUpdateState state) {
        if (state == FirmwareUpdateState.IDLE) {
            service.notifier.cancel(FIRMWARE_UPDATE_NOTIFICATION_ID);
        } else {
            service.notifier.show(service.firmwareUpdateNotificationMapper.toNotification(state), FIRMWARE_UPDATE_NOTIFICATION_ID);
        }
    }

    /** The id FirmwareUpdateNotificationMapper gives every firmware update notification. */
    private static final int FIRMWARE_UPDATE_NOTIFICATION_ID = 100;

    /**
     * Android reads the returned int to decide whether and how to restart the service after it is
     * killed: it is restarted.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public static final void logBackendStopping(WorkerService service) {
        logger.debug("Stopping the backend.");
    }

    public static final org.slf4j.Logger logger() {
        return logger;
    }

    public static final io.reactivex.processors.BehaviorProcessor<ServiceLifeState> lifeStateSubject() {
        return lifeStateSubject;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The backend sync engine hosted here: started with the service, and started, stopped, paused
     * and resumed on the app's request (BackendServiceWrapperImpl).
     */
    public final io.reactivex.Completable startBackend() {
        return io.reactivex.Completable.fromAction(new WorkerServiceRunnable(this));
    }

    public final io.reactivex.Completable stopBackend() {
        return io.reactivex.Completable.fromAction(() -> logBackendStopping(this)).andThen(backendService.disconnect())
                .doFinally(() -> closeBackendOnStop(this));
    }

    public final io.reactivex.Completable pauseBackend() {
        return io.reactivex.Completable.fromAction(() -> closeBackendOnPause(this));
    }

    public final io.reactivex.Completable resumeBackend() {
        return io.reactivex.Completable.fromAction(() -> initializeBackendOnResume(this));
    }

    /**
     * The pump connection hosted here, as the pairing screens drive it (WorkerServiceWrapperImpl).
     */
    public final io.reactivex.Completable getRetrySignal() {
        return pumpConnection.recoverCommunication();
    }

    public final io.reactivex.Completable getCompletionSignal() {
        return pumpConnection.disconnect();
    }

    /** Stops a pairing in progress (the pairing screens' reset, on failure and on completion). */
    public final io.reactivex.Completable getStopSignal() {
        return pumpConnection.cancelAssociation();
    }

    /** Drops the association with the paired pump: its communication stops. */
    public final io.reactivex.Completable getDiscardSignal() {
        return pumpConnection.stopCommunication();
    }

    public final io.reactivex.Completable getResultSignal() {
        return pumpConnection.cancelAssociation();
    }

    /**
     * Associates a new pump; the events end with the first terminal one (connected or error).
     */
    public final Flowable<AssociationEvent> getLifeStateEvents() {
        return pumpConnection.startAssociation().takeUntil((io.reactivex.functions.Predicate<AssociationEvent>) event -> invokePredicate(FirmwareFilter.INSTANCE, event))
                .concatMap(event -> saveAssociatedPump(event).andThen(Flowable.just(event)))
                .doFinally(() -> logAssociationEnded(this));
    }

    /** The connected pump is stored as the associated one before its event is handed on. */
    private io.reactivex.Completable saveAssociatedPump(AssociationEvent event) {
        return event.type == AssociationEvent.AssociationType.CONNECTED && event.pumpInfo != null
                ? appSetupManager.saveAssociatedPump(event.pumpInfo)
                : io.reactivex.Completable.complete();
    }

    /**
     * The overrides from here down implement FirmwareUpdateEvents: each is the firmware update
     * engine's own, which this service hosts.
     */
    @Override
    public io.reactivex.Completable discardStoredData() {
        return firmwareUpdateEngine.discardStoredData();
    }

    @Override
    public io.reactivex.Completable startCheckForUpdate() {
        return firmwareUpdateEngine.startCheckForUpdate();
    }

    @Override
    public Flowable<FirmwareUpdateState> observeTransferProgress() {
        return firmwareUpdateEngine.observeTransferProgress();
    }

    @Override
    public Single<CheckTransferredPackageResult> checkTransferredPackage() {
        return firmwareUpdateEngine.checkTransferredPackage();
    }

    @Override
    public io.reactivex.Completable startPackageTransfer() {
        return firmwareUpdateEngine.startPackageTransfer();
    }

    @Override
    public io.reactivex.Completable startCheckTransferredPackage() {
        return firmwareUpdateEngine.startCheckTransferredPackage();
    }

    @Override
    public Flowable<ConfirmUpdateEvent> observeConfirmUpdate() {
        return firmwareUpdateEngine.observeConfirmUpdate();
    }

    @Override
    public Flowable<InstalledPackageState> observeUpdateStatus() {
        return firmwareUpdateEngine.observeUpdateStatus();
    }

    @Override
    public Single<CheckInstalledPackageResult> checkInstalledPackage() {
        return firmwareUpdateEngine.checkInstalledPackage();
    }

    @Override
    public Flowable<FirmwareUpdateEvent> observeStateChanges() {
        return firmwareUpdateEngine.observeStateChanges();
    }

    @Override
    public io.reactivex.Completable startConfirmUpdate() {
        return firmwareUpdateEngine.startConfirmUpdate();
    }

    @Override
    public io.reactivex.Completable startCheckInstalledPackage() {
        return firmwareUpdateEngine.startCheckInstalledPackage();
    }

    /**
     * This is an inner class, so a binder can only be created from a WorkerService instance.
     */
    public final class LocalBinder extends android.os.Binder {

        private WorkerService service;

        static {
            Loader.l(1401898043);
        }

        /**
         * The enclosing WorkerService is handed to the setup, and this instance is filled in from
         * it.
         */
        public LocalBinder() {
            super();
            Object[] state = $wddoajjtaq$B7184ee39(WorkerService.this);
            $wddoajjtaq$E7184ee39(this, state);
        }
        private static Object[] $wddoajjtaq$B7184ee39(WorkerService service) {
            return new Object[]{service};
        }
        private static void $wddoajjtaq$E7184ee39(Object target, Object state) {
            ((LocalBinder) target).service = (WorkerService) ((Object[]) state)[0];
        }

        public final WorkerService getService() {
            return service;
        }

    }

    /**
     * The private constructor keeps instantiation inside this class. The public overload ignores
     * its CompletableSource argument and only delegates.
     */
    public static final class Companion {
        static {
            Loader.l(-1337546371);
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isCreated(Context context) {
            return lifeStateSubject.getValue() == ServiceLifeState.CREATED;
        }

        public final Flowable<ServiceLifeState> observeLifeState() {
            return lifeStateSubject;
        }
    }
}
