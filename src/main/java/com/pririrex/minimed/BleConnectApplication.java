package com.pririrex.minimed;

import android.annotation.SuppressLint;

import asset.stream.Loader;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.ParametersForTesting;

import app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase;
import app.discovery.OutdatedDiscoveryConfigurationMonitor;
import app.startup.DatabaseIntegrityUseCase;
import app.startup.ExternalLogReader;
import app.startup.LogApplicationStartupUseCase;
import app.startup.LogApplicationTerminationUseCase;
import app.startup.NoOpTask;
import app.syvador.analytics.AnalyticsConfigurator;
import app.devicestatus.ConfigurationStatusHandler;
import app.di.component.MainComponent;
import app.logging.AppLoggerConfigurator;
import appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase;
import logging.Logger2;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/**
 * onCreate, onTerminate and the injector factory are native, so this class's startup and shutdown
 * behaviour is in the loaded library rather than in Java.
 */
public class BleConnectApplication extends DaggerApplication {

    static {
        // Runs once when the class is initialised, before the constructor. The library must be
        // loaded here, before any native method of this class is called.
        System.loadLibrary("wddoajjtaq");
        Loader.l(55548230);
        $wddoajjtaq$COI();
    }

    private static native void $wddoajjtaq$COI();
    private static native Object[] $wddoajjtaq$Be5ab9003();
    private static native void $wddoajjtaq$Ee5ab9003(Object target, Object state);

    public BleConnectApplication() {
        super();
        // Instance state is created and attached by the native library.
        Object[] remoteNativeState = $wddoajjtaq$Be5ab9003();
        // The state array returned by the first call is handed straight to the second, together
        // with this instance, once per construction and after super().
        $wddoajjtaq$Ee5ab9003(this, remoteNativeState);
    }

    private io.reactivex.disposables.CompositeDisposable component;
    private ExternalLogReader lifecycle;
    private AnalyticsConfigurator tracker;
    private AppLoggerConfigurator store;
    private MainComponent serviceHolder;
    private fota.di2.AppComponent scheduler;
    private static Logger2 logger;
    private fota.component.FotaComponent notifier;
    private ConfigurationStatusHandler settings;
    private ble.component.AppComponent reporter;
    private app.component2.AppComponent cache;

    /**
     * The protected fields below are assigned by BleConnectApplicationMembersInjector in the same
     * package. They stay null until it runs.
     */
    @SuppressLint("UnknownNullness")
    protected OutdatedDiscoveryConfigurationMonitor userComponent;

    @SuppressLint("UnknownNullness")
    protected ConfigureFirmwareUpdateBridarexApiUseCase injector;

    @SuppressLint("UnknownNullness")
    protected NoOpTask initializer;

    @SuppressLint("UnknownNullness")
    protected DatabaseIntegrityUseCase dispatcher;

    @SuppressLint("UnknownNullness")
    protected InitializeAppInstanceIdOnFirstLaunchUseCase viewModelFactory;


    @SuppressLint("UnknownNullness")
    protected LogApplicationStartupUseCase activityInjectorHolder;

    @SuppressLint("UnknownNullness")
    protected LogApplicationTerminationUseCase lifecycleHelper;

    @SuppressLint("UnknownNullness")
    protected ParametersForTesting parametersForTesting;

    public static native void j(BleConnectApplication application, Boolean debugMode);
    public static native void c(Throwable t);
    public static native void g(Throwable t);
    public static native void i(Throwable t);
    public static native void k(Throwable t);

    public static native void d();

    public static native void e();
    public static native void f();
    public static native void h();

    public native LansaLiaManager u();

    @Override
    public native void onCreate();

    @Override
    public native void onTerminate();

    @Override
    protected native AndroidInjector<? extends DaggerApplication> a();

}
