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
import org.slf4j.Logger;

import app.injection.AppComponents;
import dagger.android.AndroidInjector;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.slf4j.LoggerFactory;
import monitor.AppAnalyticsMonitor;
import dagger.android.support.DaggerApplication;

/**
 * The application: its injector is built by AppComponents; onCreate configures logging and
 * analytics and starts the start-up use cases and the configuration monitors.
 */
public class BleConnectApplication extends DaggerApplication {

    static {
        // Runs once when the class is initialised, before the constructor. The library must be
        // loaded here, before any native method of this class is called.
        System.loadLibrary("wddoajjtaq");
        Loader.l(55548230);
        $wddoajjtaq$COI();
    }

    private static void $wddoajjtaq$COI() {
        logger = LoggerFactory.getLogger("BleConnectApplication");
    }

    private static Object[] $wddoajjtaq$Be5ab9003() {
        return new Object[]{new io.reactivex.disposables.CompositeDisposable(), new ExternalLogReader()};
    }

    private static void $wddoajjtaq$Ee5ab9003(Object target, Object state) {
        final BleConnectApplication application = (BleConnectApplication) target;
        final Object[] fields = (Object[]) state;
        application.disposables = (io.reactivex.disposables.CompositeDisposable) fields[0];
        application.externalLogReader = (ExternalLogReader) fields[1];
    }

    public BleConnectApplication() {
        super();
        // Instance state is created by the first call and attached by the second.
        Object[] remoteNativeState = $wddoajjtaq$Be5ab9003();
        // The state array returned by the first call is handed straight to the second, together
        // with this instance, once per construction and after super().
        $wddoajjtaq$Ee5ab9003(this, remoteNativeState);
    }

    private io.reactivex.disposables.CompositeDisposable disposables;
    private ExternalLogReader externalLogReader;
    private AnalyticsConfigurator analyticsConfigurator;
    private AppLoggerConfigurator appLoggerConfigurator;
    private MainComponent dataComponent;
    private fota.di2.AppComponent uiComponent;
    private static Logger logger;
    private di.component.FotaComponent fotaBlComponent;
    private ConfigurationStatusHandler configurationStatusHandler;
    private ble.FirmwareUpdateComponent firmwareUpdateComponent;
    private app.component2.AppComponent blComponent;

    /**
     * The protected fields below are assigned by BleConnectApplicationMembersInjector in the same
     * package. They stay null until it runs.
     */
    @SuppressLint("UnknownNullness")
    protected OutdatedDiscoveryConfigurationMonitor outdatedDiscoveryConfigurationMonitor;

    @SuppressLint("UnknownNullness")
    protected ConfigureFirmwareUpdateBridarexApiUseCase configureFirmwareUpdateBridarexApiUseCase;

    @SuppressLint("UnknownNullness")
    protected NoOpTask initializer;

    @SuppressLint("UnknownNullness")
    protected DatabaseIntegrityUseCase databaseIntegrityUseCase;

    @SuppressLint("UnknownNullness")
    protected InitializeAppInstanceIdOnFirstLaunchUseCase initializeAppInstanceIdUseCase;


    @SuppressLint("UnknownNullness")
    protected LogApplicationStartupUseCase logApplicationStartupUseCase;

    @SuppressLint("UnknownNullness")
    protected LogApplicationTerminationUseCase logApplicationTerminationUseCase;

    @SuppressLint("UnknownNullness")
    protected ParametersForTesting parametersForTesting;

    /**
     * Placeholder key of the firmware update Bridarex API, as the other API configurators use.
     */
    private static final String FIRMWARE_UPDATE_API_KEY = "FOTA_API_KEY_PLACEHOLDER";

    /**
     * Takes the app-wide components that AppComponents built during injection and configures the
     * diagnostic logs and the app analytics with them.
     */
    public static void configureLoggingAndAnalytics(BleConnectApplication application, Boolean debugMode) {
        application.dataComponent = AppComponents.INSTANCE.getDataComponent();
        application.blComponent = AppComponents.INSTANCE.getBlComponent();
        application.fotaBlComponent = AppComponents.INSTANCE.getFotaBlComponent();
        application.uiComponent = AppComponents.INSTANCE.getUiComponent();
        application.appLoggerConfigurator = AppComponents.INSTANCE.getAppLoggerConfigurator();
        application.analyticsConfigurator = AppComponents.INSTANCE.getAnalyticsConfigurator();
        application.configurationStatusHandler = application.uiComponent.getDataComponent();

        // Errors that reach no subscriber are logged instead of ending the process.
        RxJavaPlugins.setErrorHandler(BleConnectApplication::logUndeliverableError);

        application.appLoggerConfigurator.configure(application.blComponent.getPumpDataStore(), application.blComponent.getDiagnosticLogsStorageDispatcher(),
                application.blComponent.getUnitConverter(), application.parametersForTesting);
        application.analyticsConfigurator.configure(application.blComponent.getAppConfig(), application.blComponent.getAlertSettings(),
                !debugMode, application.parametersForTesting);
        logger.debug("Logging and analytics configured, debug mode: {}", debugMode);
    }

    public static void logUndeliverableError(Throwable error) {
        logger.error("Undeliverable error", error);
    }

    public static void logAppInstanceIdFailure(Throwable error) {
        logger.error("App instance id initialization failed", error);
    }

    public static void logFirmwareUpdateApiFailure(Throwable error) {
        logger.warn("Firmware update Bridarex API configuration failed", error);
    }

    public static void logDatabaseIntegrityFailure(Throwable error) {
        logger.error("Database integrity check failed", error);
    }

    public static void logAppInstanceIdInitialized() {
        logger.debug("App instance id initialized");
    }

    public static void logFirmwareUpdateApiConfigured() {
        logger.debug("Firmware update Bridarex API configured");
    }

    public static void logApplicationCreated() {
        logger.debug("Application created");
    }

    public static void logApplicationTerminated() {
        logger.debug("Application terminated");
    }

    public LansaLiaManager getAppSetup() {
        return blComponent.getAppSetup();
    }

    @Override
    public void onCreate() {
        // Injection runs inside super.onCreate(): applicationInjector() builds the components.
        super.onCreate();
        // The database is opened (and repaired) before the components that read it at their
        // construction are built.
        try {
            databaseIntegrityUseCase.checkAndRepairDatabase();
        } catch (RuntimeException e) {
            logDatabaseIntegrityFailure(e);
        }
        configureLoggingAndAnalytics(this, Boolean.FALSE);
        // The analytics hear of foreground changes, boots, sign-in, connectivity and the worker service.
        AppAnalyticsMonitor analyticsMonitor = new AppAnalyticsMonitor(blComponent.getUnitConverter(), this);
        analyticsMonitor.registerForegroundListener(dataComponent.getAppForegroundStateProvider());
        analyticsMonitor.registerBootReceiver();
        analyticsMonitor.observeAuthentication(blComponent.getAuthService());
        analyticsMonitor.observeConnectivity(blComponent.getBackupService(), dataComponent.getSyvaDorSession());
        analyticsMonitor.observeServiceLifeState();
        analyticsMonitor.sendClientInfo();
        MasAuthenticationHandler.register(this);

        if (parametersForTesting.isPerformExternalFileContentLogging()) {
            externalLogReader.readExternalLogFile(this);
        }
        logApplicationStartupUseCase.logStartup();
        logApplicationTerminationUseCase.logPreviousTerminations(disposables);

        disposables.add(initializeAppInstanceIdUseCase.execute().subscribe(BleConnectApplication::logAppInstanceIdInitialized, BleConnectApplication::logAppInstanceIdFailure));
        disposables.add(configureFirmwareUpdateBridarexApiUseCase.configure(FIRMWARE_UPDATE_API_KEY)
                .subscribeOn(Schedulers.io())
                .subscribe(BleConnectApplication::logFirmwareUpdateApiConfigured, BleConnectApplication::logFirmwareUpdateApiFailure));

        outdatedDiscoveryConfigurationMonitor.start();
        configurationStatusHandler.subscribeAll();
        initializer.run();
        logApplicationCreated();
    }

    @Override
    public void onTerminate() {
        configurationStatusHandler.disposeAll();
        outdatedDiscoveryConfigurationMonitor.stop();
        disposables.dispose();
        logApplicationTerminated();
        super.onTerminate();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return AppComponents.INSTANCE.init(this);
    }

}
