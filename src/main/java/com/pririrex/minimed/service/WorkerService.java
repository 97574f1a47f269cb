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

import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;

import asset.stream.Loader;

import app.function.l_2;

/**
 * Every FirmwareUpdateEvents stream and completable returned here is produced by native methods.
 */
public final class WorkerService extends Service implements FirmwareUpdateEvents {

    private static org.slf4j.Logger logger;

    /**
     * Static, so its value is shared across service instances and outlives any single one.
     */
    private static ek.a_2<ServiceLifeState> lifeStateSubject;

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
    private static native Object[] $wddoajjtaq$B275ec6bf();
    private static native void $wddoajjtaq$COI();
    private static native void $wddoajjtaq$E275ec6bf(Object $this, Object $shadow$data);

    /**
     * Native state is prepared before super() and applied to this instance after it.
     */
    public WorkerService() {
        Object[] $shadow$data = $wddoajjtaq$B275ec6bf();
        super();
        $wddoajjtaq$E275ec6bf(this, $shadow$data);
    }

    public final native BackendLifecycle G();

    public final native PackageRepository I();

    public final native ForegroundServiceStarter L();

    public final native Notifier K();

    public final native LansaLiaManager E();

    public final native FirmwareUpdateNotificationMapper H();

    public final native TrackingFirmwareUpdateEngine F();

    public final native GdprFacade J();

    @Override
    public native void onCreate();

    @Override
    public native void onDestroy();

    /**
     * Android calls this when the user removes the app's task while the service is running.
     */
    @Override
    public native void onTaskRemoved(Intent rootIntent);

    public static native void a();

    public static native boolean b(l_2 block, Object state);

    public static native CompletableSource d(l_2 action, Object state);

    public static native void e(WorkerService t);

    public static native void g(WorkerService t);

    public static native void p(WorkerService t);

    public static native void r(WorkerService t);

    public static native void s(l_2 bloc, Object state);

    public static native void t(WorkerService t);

    public static final native boolean O(Context context);

    public static native void v(l_2 bloc, Object state);

    public static native CompletableSource w(l_2 unit, Object state);

    public static final native void A(WorkerService service, updatestate.FirmwareUpdateState state);

    /**
     * Android reads the returned int to decide whether and how to restart the service after it is
     * killed.
     */
    @Override
    public native int onStartCommand(Intent intent, int flags, int startId);

    public static final native void z(WorkerService service);

    public static final native org.slf4j.Logger x();

    public static final native ek.a_2 y();

    @Override
    public native IBinder onBind(Intent intent);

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
     * The overrides from here down implement FirmwareUpdateEvents. They are all native.
     */
    @Override
    public native io.reactivex.Completable c();

    @Override
    public native io.reactivex.Completable f();

    @Override
    public native Flowable<updatestate.FirmwareUpdateState> h();

    @Override
    public native Single<CheckTransferredPackageResult> i();

    @Override
    public native io.reactivex.Completable j();

    @Override
    public native io.reactivex.Completable k();

    @Override
    public native Flowable<ConfirmUpdateEvent> l();

    @Override
    public native Flowable<updatestate.InstalledPackageState> m();

    @Override
    public native Single<CheckInstalledPackageResult> n();

    @Override
    public native Flowable<updatestate.FirmwareUpdateEvent> q();

    @Override
    public native io.reactivex.Completable o();

    @Override
    public native io.reactivex.Completable u();

    /**
     * This is an inner class, so a binder can only be created from a WorkerService instance.
     */
    public final class LocalBinder extends android.os.Binder {

        private WorkerService service;

        static {
            Loader.l(1401898043);
        }

        /**
         * The enclosing WorkerService is passed to native setup before super() runs, and this
         * instance is filled in after it.
         */
        public LocalBinder() {
            Object[] $shadow$data = $wddoajjtaq$B7184ee39(WorkerService.this);
            super();
            $wddoajjtaq$E7184ee39(this, $shadow$data);
        }
        private static native Object[] $wddoajjtaq$B7184ee39(WorkerService $outer);
        private static native void $wddoajjtaq$E7184ee39(Object $this, Object $shadow$data);

        public final native WorkerService a();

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

        public final native boolean a(Context context);

        public final native Flowable<ServiceLifeState> b();
    }
}
