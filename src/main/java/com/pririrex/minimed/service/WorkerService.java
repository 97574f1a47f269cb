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
import repository.PackageRepository;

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

    public ForegroundServiceStarter stateManager;

    public Notifier notificationStore;

    public LansaLiaManager appSetupManager;

    public FirmwareUpdateNotificationMapper installer;

    public TrackingFirmwareUpdateEngine notificationHelper;

    public GdprFacade firmwareStorage;

    public BackendLifecycle backendService;

    public PackageRepository packageRepository;

    private io.reactivex.disposables.CompositeDisposable disposables;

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

    private static void $wddoajjtaq$E275ec6bf(Object $this, Object $shadow$data) {
        final WorkerService service = (WorkerService) $this;
        service.disposables = (io.reactivex.disposables.CompositeDisposable) ((Object[]) $shadow$data)[0];
        service.binder = service.new LocalBinder();
    }

    /**
     * The instance state is prepared and applied to this instance after super().
     */
    public WorkerService() {
        super();
        Object[] $shadow$data = $wddoajjtaq$B275ec6bf();
        $wddoajjtaq$E275ec6bf(this, $shadow$data);
    }

    public final BackendLifecycle G() {
        return backendService;
    }

    public final PackageRepository I() {
        return packageRepository;
    }

    public final ForegroundServiceStarter L() {
        return stateManager;
    }

    public final Notifier K() {
        return notificationStore;
    }

    public final LansaLiaManager E() {
        return appSetupManager;
    }

    public final FirmwareUpdateNotificationMapper H() {
        return installer;
    }

    public final TrackingFirmwareUpdateEngine F() {
        return notificationHelper;
    }

    public final GdprFacade J() {
        return firmwareStorage;
    }

    /**
     * Injected first; then the service goes to the foreground and the engines it hosts start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        app.component.ComponentProvider.getComponent().injectWorkerService(this);
        logger.debug("onCreate()");
        stateManager.startForeground(this, notificationStore);
        notificationHelper.initialize();
        backendService.initialize();
        lifeStateSubject.onNext(ServiceLifeState.CREATED);
    }

    /**
     * The hosted engines stop with the service, and the app hears that it is gone.
     */
    @Override
    public void onDestroy() {
        logger.debug("onDestroy()");
        disposables.dispose();
        backendService.close();
        notificationHelper.close();
        stateManager.dispose();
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
        return O(context);
    }

    /**
     * The service's life states; a new subscriber gets the last one first.
     */
    public static Flowable<ServiceLifeState> observeLifeState() {
        return instance.b();
    }

    public static native void a();

    public static native boolean b(Function1 block, Object state);

    public static native CompletableSource d(Function1 action, Object state);

    public static native void e(WorkerService t);

    public static native void g(WorkerService t);

    public static native void p(WorkerService t);

    public static native void r(WorkerService t);

    public static native void s(Function1 bloc, Object state);

    public static native void t(WorkerService t);

    public static final boolean O(Context context) {
        return instance.a(context);
    }

    public static native void v(Function1 bloc, Object state);

    public static native CompletableSource w(Function1 unit, Object state);

    public static final native void A(WorkerService service, FirmwareUpdateState state);

    /**
     * Android reads the returned int to decide whether and how to restart the service after it is
     * killed: it is restarted.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public static final native void z(WorkerService service);

    public static final org.slf4j.Logger x() {
        return logger;
    }

    public static final io.reactivex.processors.BehaviorProcessor<ServiceLifeState> y() {
        return lifeStateSubject;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public final native io.reactivex.Completable B();

    public final native io.reactivex.Completable D();

    public final native io.reactivex.Completable N();

    public final native io.reactivex.Completable R();

    public final native io.reactivex.Completable T();

    public final native io.reactivex.Completable Z();

    public final native io.reactivex.Completable b0();

    public final native io.reactivex.Completable d0();

    public final native Flowable<AssociationEvent> W();

    /**
     * The overrides from here down implement FirmwareUpdateEvents: each is the firmware update
     * engine's own, which this service hosts.
     */
    @Override
    public io.reactivex.Completable startPackageTransfer() {
        return notificationHelper.startPackageTransfer();
    }

    @Override
    public io.reactivex.Completable startInstall() {
        return notificationHelper.startInstall();
    }

    @Override
    public Flowable<FirmwareUpdateState> observeTransferProgress() {
        return notificationHelper.observeTransferProgress();
    }

    @Override
    public Single<CheckTransferredPackageResult> checkTransferredPackage() {
        return notificationHelper.checkTransferredPackage();
    }

    @Override
    public io.reactivex.Completable abortUpdate() {
        return notificationHelper.abortUpdate();
    }

    @Override
    public io.reactivex.Completable cancelUpdate() {
        return notificationHelper.cancelUpdate();
    }

    @Override
    public Flowable<ConfirmUpdateEvent> observeConfirmUpdate() {
        return notificationHelper.observeConfirmUpdate();
    }

    @Override
    public Flowable<InstalledPackageState> observeUpdateStatus() {
        return notificationHelper.observeUpdateStatus();
    }

    @Override
    public Single<CheckInstalledPackageResult> checkInstalledPackage() {
        return notificationHelper.checkInstalledPackage();
    }

    @Override
    public Flowable<FirmwareUpdateEvent> observeStateChanges() {
        return notificationHelper.observeStateChanges();
    }

    @Override
    public io.reactivex.Completable cancelTransfer() {
        return notificationHelper.cancelTransfer();
    }

    @Override
    public io.reactivex.Completable clearUpdateState() {
        return notificationHelper.clearUpdateState();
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
            Object[] $shadow$data = $wddoajjtaq$B7184ee39(WorkerService.this);
            $wddoajjtaq$E7184ee39(this, $shadow$data);
        }
        private static Object[] $wddoajjtaq$B7184ee39(WorkerService $outer) {
            return new Object[]{$outer};
        }
        private static void $wddoajjtaq$E7184ee39(Object $this, Object $shadow$data) {
            ((LocalBinder) $this).service = (WorkerService) ((Object[]) $shadow$data)[0];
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

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final boolean a(Context context) {
            return lifeStateSubject.getValue() == ServiceLifeState.CREATED;
        }

        public final Flowable<ServiceLifeState> b() {
            return lifeStateSubject;
        }
    }
}
