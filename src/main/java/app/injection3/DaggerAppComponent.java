/*
 * Builds the AppComponent dependency graph on top of an existing CoreComponent and a
 * FotaSubComponent. A Builder collects those two required parts plus an optional ComponentAdapter,
 * and build() hands them to AppComponentImpl, whose constructor wires seven providers for three
 * firmware-update helpers. Those helpers are created once per component on first request and then
 * reused. Every other accessor forwards to the wrapped CoreComponent and fails fast on a null
 * result. The three inject methods fill fields of service instances from the core component, from
 * the FotaSubComponent and from a few objects built fresh for each injection.
 */
package app.injection3;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.pririrex.applogs.api.AppLogs;
import com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler;
import com.pririrex.minimed.bl.backend.BackendApi;
import com.pririrex.minimed.bl.backend.BackendLifecycle;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.bl.notification.NightModeProvider;
import com.pririrex.minimed.bl.notification.NotificationController;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.bl.notification.NotificationCoordinator;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;
import com.pririrex.minimed.service.DiagnosticLogsService;
import com.pririrex.minimed.service.UserInstructionDownloadingService;
import com.pririrex.minimed.service.UserInstructionDownloadingServiceMembersInjector;
import com.pririrex.minimed.service.WorkerService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alarm.AlarmManagerProxy;

import analytics2.AnalyticsCollectorProxy;
import analytics2.AppAnalyticsScheduler;

import appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase;

import app.provider.adapter.AdapterBaseProvider;
import app.provider.adapter.AdapterControllerProvider;
import app.provider.adapter.AdapterLauncherProvider;
import app.provider.adapter.ComponentAdapter;

import app.ble.BleStatusProvider;

import certgen.CertificateErrorParser;

import crypto2.CertificateParser;

import cgm.CgmStatusRecorder;

import component.CoreComponent;

import app.syvador.periodic.InternetConnectionChecker;

import consent.UserConsentManager;

import app.device.DeviceIdSource;

import eventbus.EventBusErrorHandler;

import app.bluetooth.state.BluetoothPermissionChecker;
import com.pririrex.minimed.bl.notification.FeatureFlags;

import filter.NotificationFilter;

import app.firmwareupdate.BackendServiceWrapperImpl;
import app.firmwareupdate.ContextBoundProviderFactory;
import app.firmwareupdate.FirmwareUpdateNotificationMapper;
import app.firmwareupdate.DiagnosticLogsServiceController;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.DiagnosticLogsLauncher;
import app.firmwareupdate.DiagnosticLogsMembersInjector;
import app.firmwareupdate.ServiceFactory;
import app.firmwareupdate.ServiceLifecycle;
import app.firmwareupdate.WorkerServiceWrapperImpl;
import app.firmwareupdate.NotificationFactory;
import app.firmwareupdate.WorkerServiceMembersInjector;
import app.firmwareupdate.ForegroundServiceStarter;

import app.format.DateFormatter;

import gdpr.GdprFacade;

import app.history.HistoryDataRepository;

import instructions.UserInstructionsRepository;

import app.pump.callback.PumpListener;

import app.di6.LogExporter;

import app.history.slice.SliceMetricRepository;

import app.syvador.analytics.AnalyticsNetworkClient;

import platform.DecimalFormatter;
import app.platform.EnvironmentInfoProvider;
import app.platform.LocalizedStrings;

import app.diagnostics.DiagnosticLogsManager;
import app.diagnostics.DiagnosticLogsStorageDispatcher;
import diagnostics.DiagnosticLogsStore;

import di.component.FotaSubComponent;

import app.discovery.OutdatedDiscoveryConfigurationMonitor;

import data.query.QueueRepository;

import app.metrics.MetricsRecorder;

import repository.DataRepository;

import scheduling.TaskScheduler;

import app.securesession.config.SecureSessionBridarexClientConfigurator;

import app.simulation.SimulationSettings;

import app.timer.TimerManager;

import app.testing.TlsCertificateStore;

import history.transfer.TransferBlockRepository;

import app.history.transfer.TransferBlockReadRepository;

import app.instruction2.UserInstructionManager;

/**
 * Only the static builder() entry point is public; the implementation stays private and is
 * reachable only as the AppComponent returned from Builder.build().
 */
public final class DaggerAppComponent {

    /**
     * Returns a new Builder on each call, so separate builders never share configured parts.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the graph's inputs. Setters may be called in any order and any number of times, the
     * last value wins, and presence is checked only in build().
     */
    public static final class Builder {
        private FotaSubComponent serviceModule;

        private ComponentAdapter appModule;

        private CoreComponent dependencies;

        private Builder() {
        }

        /**
         * Can be called more than once on the same Builder: each call creates a separate
         * AppComponentImpl with its own cached helpers, while all of them share the same
         * CoreComponent, FotaSubComponent and ComponentAdapter.
         */
        public AppComponent build() {
            // The ComponentAdapter is optional. If setAppModule was never called, a default
            // instance is created here and kept in the Builder, so later build() calls reuse it.
            if (this.appModule == null) {
                this.appModule = new ComponentAdapter();
            }
            // Each check throws IllegalStateException when its part was never set, so
            // setDependencies and setServiceModule must both be called before build(); the adapter
            // cannot be missing at this point because of the default above.
            Preconditions.checkBuilderRequirement(this.dependencies, CoreComponent.class);
            Preconditions.checkBuilderRequirement(this.serviceModule, FotaSubComponent.class);
            return new AppComponentImpl(this.appModule, this.dependencies, this.serviceModule);
        }

        /**
         * Rejects null at once with a NullPointerException instead of deferring the failure to
         * build(), and returns this for chaining.
         */
        public Builder setDependencies(CoreComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Same null rejection and chaining as setDependencies; build() also requires this part.
         */
        public Builder setServiceModule(FotaSubComponent serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }

        /**
         * Replaces the default ComponentAdapter. Null is rejected here, so the default applies
         * only when this setter is skipped.
         */
        public Builder setAppModule(ComponentAdapter appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Keeps the wrapped CoreComponent and FotaSubComponent for its whole life and caches the three
     * adapter-built helpers. Every other object is fetched from the core component again on each
     * call.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Source for almost every accessor and injected field; it is never replaced after
         * construction.
         */
        private final CoreComponent component;

        /**
         * read only when injecting WorkerService, for its firmware update engine and notification manager
         */
        private final FotaSubComponent serviceModule;

        private final AppComponentImpl self = this;

        /**
         * Defers the Context lookup to the core component; the three factory providers created in
         * initialize all share it.
         */
        private Provider<Context> contextProvider;

        /**
         * Unscoped factory; it is read only inside initialize, where it is passed to
         * AdapterBaseProvider.
         */
        private Provider<BackendServiceWrapperImpl> repositoryProvider;

        /**
         * Backs getRepositoryHelper; the DoubleCheck wrapper makes the adapter run at most once
         * per component.
         */
        private Provider<ServiceLifecycle> appStateProvider;

        /**
         * Unscoped factory; it is read only inside initialize, where it is passed to
         * AdapterControllerProvider.
         */
        private Provider<WorkerServiceWrapperImpl> stateProvider;

        /**
         * Backs getInstrumentationHelper with one cached DiagnosticLogsController per component.
         */
        private Provider<DiagnosticLogsController> instrumentationProvider;

        /**
         * Unscoped factory; it is read only inside initialize, where it is passed to
         * AdapterLauncherProvider.
         */
        private Provider<DiagnosticLogsServiceController> notificationProvider;

        /**
         * Backs getSessionHelper with one cached DiagnosticLogsLauncher per component.
         */
        private Provider<DiagnosticLogsLauncher> sessionProvider;

        /**
         * Builds a new FirmwareUpdateNotificationMapper on each call from the core component's
         * Context, so each WorkerService injection gets its own mapper. A null Context throws
         * NullPointerException.
         */
        private FirmwareUpdateNotificationMapper createAppStateHelper() {
            return new FirmwareUpdateNotificationMapper(Preconditions.checkNotNullFromComponent(this.component.getContext()));
        }

        /**
         * Order matters here. contextProvider must exist before the three factories that take it,
         * and each adapter provider is given the factory assigned just before it, so reordering
         * could pass a still-null field. Only the adapter providers are wrapped in DoubleCheck, so
         * each of them yields one instance per component, created lazily on the first get() under
         * double-checked locking.
         */
        private void initialize(ComponentAdapter appModule, CoreComponent dependencies,
                FotaSubComponent serviceModule) {
            this.contextProvider = new ContextProvider(dependencies);
            this.repositoryProvider = ServiceFactory.create(this.contextProvider);
            // For example, the first getRepositoryHelper() call runs the adapter with the
            // ServiceFactory output and caches the result. A second call returns that same object
            // without calling either provider again.
            this.appStateProvider = DoubleCheck.provider(AdapterBaseProvider.create(appModule, this.repositoryProvider));
            this.stateProvider = NotificationFactory.create(this.contextProvider);
            this.instrumentationProvider = DoubleCheck.provider(AdapterControllerProvider.create(appModule, this.stateProvider));
            this.notificationProvider = ContextBoundProviderFactory.create(this.contextProvider);
            this.sessionProvider = DoubleCheck.provider(AdapterLauncherProvider.create(appModule, this.notificationProvider));
        }

        /**
         * Fills two fields from the core component. If the second lookup returns null, the
         * NullPointerException comes after the first field was already set, which leaves the
         * service partly injected.
         */
        private DiagnosticLogsService injectDiagnosticLogsServiceMembers(DiagnosticLogsService instance) {
            DiagnosticLogsMembersInjector.injectDiagnosticLogsManager(instance, Preconditions.checkNotNullFromComponent(this.component.getDiagnosticLogsManager()));
            DiagnosticLogsMembersInjector.injectNotificationManager(instance, Preconditions.checkNotNullFromComponent(this.component.getNotificationManager()));
            return instance;
        }

        /**
         * Injects the UserInstructionManager returned by getPumpStatus as the downloader, then the
         * AuthService. Both are looked up on each injection rather than cached here.
         */
        private UserInstructionDownloadingService injectUserInstructionServiceMembers(
                UserInstructionDownloadingService instance) {
            UserInstructionDownloadingServiceMembersInjector.injectDownloader(instance, Preconditions.checkNotNullFromComponent(this.component.getPumpStatus()));
            UserInstructionDownloadingServiceMembersInjector.injectAuthService(instance, Preconditions.checkNotNullFromComponent(this.component.getAuthService()));
            return instance;
        }

        /**
         * Fills ten dependencies: eight through WorkerServiceMembersInjector and two by direct
         * field assignment. Two values come from the FotaSubComponent, two are built new for each
         * call, and the rest come from the core component. A null from any lookup aborts with
         * NullPointerException, and fields set by earlier steps stay in place.
         */
        private WorkerService injectWorkerServiceMembers(WorkerService instance) {
            WorkerServiceMembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(this.component.getDataRepository()));
            WorkerServiceMembersInjector.injectBackendService(instance, Preconditions.checkNotNullFromComponent(this.component.getBackendLifecycle()));
            WorkerServiceMembersInjector.injectAppSetupManager(instance, Preconditions.checkNotNullFromComponent(this.component.getAppSetup()));
            WorkerServiceMembersInjector.injectGdprFacade(instance, Preconditions.checkNotNullFromComponent(this.component.getCommandRepository()));
            // A new ForegroundServiceStarter for this injection, not shared with other
            // WorkerService instances.
            WorkerServiceMembersInjector.injectForegroundServiceStarter(instance, createWorkerHelper());
            WorkerServiceMembersInjector.injectFirmwareUpdateEngine(instance, Preconditions.checkNotNullFromComponent(this.serviceModule.getFotaRepository()));
            WorkerServiceMembersInjector.injectNotifier(instance, Preconditions.checkNotNullFromComponent(this.component.getNotificationPolicy()));
            WorkerServiceMembersInjector.injectFirmwareUpdateNotificationMapper(instance, createAppStateHelper());
            // These two fields are assigned directly rather than through the members injector, so
            // they must stay accessible from this package; making either one private or renaming
            // it breaks this class.
            instance.pumpConnection = Preconditions.checkNotNullFromComponent(this.component.getConfigHolder());
            instance.firmwareUpdateNotificationManager = Preconditions.checkNotNullFromComponent(this.serviceModule.getFirmwareUpdateNotificationManager());
            return instance;
        }

        /**
         * Creates a ForegroundServiceStarter from the notification channel manager (typed
         * FeatureFlags) and the system NotificationManager, both fetched from the core component
         * at call time.
         */
        private ForegroundServiceStarter createWorkerHelper() {
            return new ForegroundServiceStarter(Preconditions.checkNotNullFromComponent(this.component.getNotificationChannelManager()), Preconditions.checkNotNullFromComponent(this.component.getNotificationManager()));
        }

        /**
         * Stores both parts before initialize runs. Builder.build() is the only caller, so fields
         * and providers are always set before any accessor can be reached.
         */
        private AppComponentImpl(ComponentAdapter appModule, CoreComponent component,
                FotaSubComponent serviceModule) {
            this.component = component;
            this.serviceModule = serviceModule;
            initialize(appModule, component, serviceModule);
        }

        /**
         * Returns the per-component DiagnosticLogsController; repeated calls return the same
         * instance.
         */
        @Override
        public DiagnosticLogsController getInstrumentationHelper() {
            return this.instrumentationProvider.get();
        }

        @Override
        public void injectDiagnosticLogsService(DiagnosticLogsService service) {
            // Discards the returned instance, because the caller's object is filled in place.
            injectDiagnosticLogsServiceMembers(service);
        }

        @Override
        public void injectWorkerService(WorkerService service) {
            injectWorkerServiceMembers(service);
        }

        @Override
        public void injectUserInstructionService(UserInstructionDownloadingService service) {
            injectUserInstructionServiceMembers(service);
        }

        /**
         * Same lazy, cached behaviour as getInstrumentationHelper, backed by the
         * ContextBoundProviderFactory chain.
         */
        @Override
        public DiagnosticLogsLauncher getSessionHelper() {
            return this.sessionProvider.get();
        }

        @Override
        public ServiceLifecycle getRepositoryHelper() {
            return this.appStateProvider.get();
        }

        /**
         * Typical pass-through: nothing is cached, each call asks the core component again, and a
         * null result makes checkNotNullFromComponent throw NullPointerException instead of
         * returning null. The lifetime of the returned object is whatever CoreComponent gives it.
         */
        @Override
        public OutdatedDiscoveryConfigurationHandler getOutdatedDiscoveryHandler() {
            return Preconditions.checkNotNullFromComponent(this.component.getOutdatedDiscoveryHandler());
        }

        @Override
        public NightModeProvider getNotificationSettings() {
            return Preconditions.checkNotNullFromComponent(this.component.getNotificationSettings());
        }

        /**
         * The same Notifier accessor also supplies WorkerService injection, through a separate
         * call to the core component.
         */
        @Override
        public Notifier getNotificationPolicy() {
            return Preconditions.checkNotNullFromComponent(this.component.getNotificationPolicy());
        }

        @Override
        public NotificationCoordinator getNotificationRouter() {
            return Preconditions.checkNotNullFromComponent(this.component.getNotificationRouter());
        }

        @Override
        public BackendApi getBackendApi() {
            return Preconditions.checkNotNullFromComponent(this.component.getBackendApi());
        }

        @Override
        public TimeInRangeDataProvider getTimeInRangeDataProvider() {
            return Preconditions.checkNotNullFromComponent(this.component.getTimeInRangeDataProvider());
        }

        /**
         * Returns the GdprFacade; WorkerService injection uses the same core accessor for its GDPR
         * facade.
         */
        @Override
        public GdprFacade getCommandRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getCommandRepository());
        }

        @Override
        public DateFormatter getSensorSettings() {
            return Preconditions.checkNotNullFromComponent(this.component.getSensorSettings());
        }

        @Override
        public MasAuthenticator getMasAuthenticator() {
            return Preconditions.checkNotNullFromComponent(this.component.getMasAuthenticator());
        }

        @Override
        public PumpTherapyDataApi getPumpTherapyDataApi() {
            return Preconditions.checkNotNullFromComponent(this.component.getPumpTherapyDataApi());
        }

        @Override
        public AnalyticsNetworkClient getAnalyticsNetworkClient() {
            return Preconditions.checkNotNullFromComponent(this.component.getAnalyticsNetworkClient());
        }

        @Override
        public SimulationSettings getSimulationSettings() {
            return Preconditions.checkNotNullFromComponent(this.component.getSimulationSettings());
        }

        @Override
        public HistoryDataRepository getHistoryDataRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getHistoryDataRepository());
        }

        @Override
        public InternetConnectionChecker getInternetConnectionChecker() {
            return Preconditions.checkNotNullFromComponent(this.component.getInternetConnectionChecker());
        }

        @Override
        public AnalyticsCollectorProxy getAnalyticsCollectorProxy() {
            return Preconditions.checkNotNullFromComponent(this.component.getAnalyticsCollectorProxy());
        }

        @Override
        public pump.history.SliceRecordRepository getSliceRecordRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getSliceRecordRepository());
        }

        @Override
        public com.pririrex.minimed.data.repository.SeriesRepository getSeriesRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getSeriesRepository());
        }

        @Override
        public Gson getGson() {
            return Preconditions.checkNotNullFromComponent(this.component.getGson());
        }

        /**
         * Returns the same type as getTransferBlockReader but calls a different core accessor, so
         * the two can yield different objects.
         */
        @Override
        public TransferBlockReadRepository getTransferBlockReadRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getTransferBlockReadRepository());
        }

        @Override
        public DecimalFormatter getDecimalFormatter() {
            return Preconditions.checkNotNullFromComponent(this.component.getDecimalFormatter());
        }

        @Override
        public TransferBlockRepository getTransferBlockRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getTransferBlockRepository());
        }

        @Override
        public ScreenLockStateMonitor getScreenLockStateMonitor() {
            return Preconditions.checkNotNullFromComponent(this.component.getScreenLockStateMonitor());
        }

        @Override
        public app.eula.EulaStorage getEulaStorage() {
            return Preconditions.checkNotNullFromComponent(this.component.getEulaStorage());
        }

        @Override
        public CurrentTimeServiceApi getCurrentTimeServiceApi() {
            return Preconditions.checkNotNullFromComponent(this.component.getCurrentTimeServiceApi());
        }

        @Override
        public PublicApi getPublicApi() {
            return Preconditions.checkNotNullFromComponent(this.component.getPublicApi());
        }

        @Override
        public TlsCertificateStore getTlsCertificateStore() {
            return Preconditions.checkNotNullFromComponent(this.component.getTlsCertificateStore());
        }

        @Override
        public DeviceIdSource getDeviceIdSource() {
            return Preconditions.checkNotNullFromComponent(this.component.getDeviceIdSource());
        }

        @Override
        public PumpTimeSource getPumpTimeSource() {
            return Preconditions.checkNotNullFromComponent(this.component.getPumpTimeSource());
        }

        @Override
        public UserInstructionsRepository getUserInstructionsRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getUserInstructionsRepository());
        }

        @Override
        public InitializeAppInstanceIdOnFirstLaunchUseCase getSessionManager() {
            return Preconditions.checkNotNullFromComponent(this.component.getSessionManager());
        }

        @Override
        public CertificateParser getCertificateParser() {
            return Preconditions.checkNotNullFromComponent(this.component.getCertificateParser());
        }

        @Override
        public NotificationController getNotificationController() {
            return Preconditions.checkNotNullFromComponent(this.component.getNotificationController());
        }

        @Override
        public PumpListener getPumpListener() {
            return Preconditions.checkNotNullFromComponent(this.component.getPumpListener());
        }

        /**
         * The same setup manager is also injected into WorkerService as its app-setup manager.
         */
        @Override
        public com.pririrex.minimed.bl.appsetup.LansaLiaManager getAppSetup() {
            return Preconditions.checkNotNullFromComponent(this.component.getAppSetup());
        }

        @Override
        public KeyedRepository getKeyedRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getKeyedRepository());
        }

        @Override
        public UserConsentManager getPumpCommunicator() {
            return Preconditions.checkNotNullFromComponent(this.component.getPumpCommunicator());
        }

        @Override
        public LocalizedStrings getLocalizedStrings() {
            return Preconditions.checkNotNullFromComponent(this.component.getLocalizedStrings());
        }

        @Override
        public DeviceConfigurationMonitor getDeviceConfigMonitor() {
            return Preconditions.checkNotNullFromComponent(this.component.getDeviceConfigMonitor());
        }

        @Override
        public QueueRepository getQueueRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getQueueRepository());
        }

        @Override
        public EnvironmentInfoProvider getEnvironmentInfoProvider() {
            return Preconditions.checkNotNullFromComponent(this.component.getEnvironmentInfoProvider());
        }

        @Override
        public SliceMetricRepository getSliceMetricRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getSliceMetricRepository());
        }

        /**
         * Declared again in AppComponent; forwarded like every other core accessor.
         */
        @Override
        public DataStorageHandler getDataStorageHandler() {
            return Preconditions.checkNotNullFromComponent(this.component.getDataStorageHandler());
        }

        @Override
        public KeyedReader getKeyedReader() {
            return Preconditions.checkNotNullFromComponent(this.component.getKeyedReader());
        }

        @Override
        public SecureSessionBridarexClientConfigurator getSecureSessionClientConfigurator() {
            return Preconditions.checkNotNullFromComponent(this.component.getSecureSessionClientConfigurator());
        }

        @Override
        public AppLogs getAppLogs() {
            return Preconditions.checkNotNullFromComponent(this.component.getAppLogs());
        }

        /**
         * Same return type as getTransferBlockReadRepository, but it is backed by
         * getTransferBlockReader on the core component.
         */
        @Override
        public app.history.transfer.TransferBlockReadRepository getTransferBlockReader() {
            return Preconditions.checkNotNullFromComponent(this.component.getTransferBlockReader());
        }

        /**
         * Also the source of the AuthService injected into UserInstructionDownloadingService.
         */
        @Override
        public auth.AuthService getAuthService() {
            return Preconditions.checkNotNullFromComponent(this.component.getAuthService());
        }

        /**
         * Same source as ContextProvider and createAppStateHelper; each call re-queries the core
         * component.
         */
        @Override
        public Context getContext() {
            return Preconditions.checkNotNullFromComponent(this.component.getContext());
        }

        @Override
        public TypedRepository getTypedRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getTypedRepository());
        }

        @Override
        public ParametersForTesting getParametersForTesting() {
            return Preconditions.checkNotNullFromComponent(this.component.getParametersForTesting());
        }

        @Override
        public FeatureFlags getFeatureFlagSource() {
            return Preconditions.checkNotNullFromComponent(this.component.getFeatureFlagSource());
        }

        @Override
        public HatServiceOperator getHatServiceOperator() {
            return Preconditions.checkNotNullFromComponent(this.component.getHatServiceOperator());
        }

        @Override
        public MasInitializer getMasInitializer() {
            return Preconditions.checkNotNullFromComponent(this.component.getMasInitializer());
        }

        @Override
        public CommunicationStatusProvider getCommunicationStatusProvider() {
            return Preconditions.checkNotNullFromComponent(this.component.getCommunicationStatusProvider());
        }

        @Override
        public OutdatedDiscoveryConfigurationMonitor getDeviceRegistry() {
            return Preconditions.checkNotNullFromComponent(this.component.getDeviceRegistry());
        }

        @Override
        public NotificationFilter getNotificationFilter() {
            return Preconditions.checkNotNullFromComponent(this.component.getNotificationFilter());
        }

        @Override
        public MetricsRecorder getMetricsRecorder() {
            return Preconditions.checkNotNullFromComponent(this.component.getMetricsRecorder());
        }

        @Override
        public SyvaDorApi getSyvaDorApi() {
            return Preconditions.checkNotNullFromComponent(this.component.getSyvaDorApi());
        }

        @Override
        public PumpDataSource getPumpDataSource() {
            return Preconditions.checkNotNullFromComponent(this.component.getPumpDataSource());
        }

        @Override
        public ConnectivityManager getConnectivityManager() {
            return Preconditions.checkNotNullFromComponent(this.component.getConnectivityManager());
        }

        @Override
        public BluetoothPermissionChecker getBluetoothPermissionChecker() {
            return Preconditions.checkNotNullFromComponent(this.component.getBluetoothPermissionChecker());
        }

        /**
         * Also used by DiagnosticLogsService injection and as the second argument of each
         * ForegroundServiceStarter.
         */
        @Override
        public NotificationManager getNotificationManager() {
            return Preconditions.checkNotNullFromComponent(this.component.getNotificationManager());
        }

        @Override
        public LogExporter getLogExporter() {
            return Preconditions.checkNotNullFromComponent(this.component.getLogExporter());
        }

        @Override
        public IncompleteUserConsentHandler getIncompleteUserConsentHandler() {
            return Preconditions.checkNotNullFromComponent(this.component.getIncompleteUserConsentHandler());
        }

        @Override
        public BleStatusProvider getBleStatusProvider() {
            return Preconditions.checkNotNullFromComponent(this.component.getBleStatusProvider());
        }

        @Override
        public AppForegroundStateProvider getAppForegroundStateProvider() {
            return Preconditions.checkNotNullFromComponent(this.component.getAppForegroundStateProvider());
        }

        /**
         * Injected into WorkerService as its backend service.
         */
        @Override
        public BackendLifecycle getBackendLifecycle() {
            return Preconditions.checkNotNullFromComponent(this.component.getBackendLifecycle());
        }

        @Override
        public PowerManager getPowerManager() {
            return Preconditions.checkNotNullFromComponent(this.component.getPowerManager());
        }

        /**
         * Also injected into DiagnosticLogsService.
         */
        @Override
        public DiagnosticLogsManager getDiagnosticLogsManager() {
            return Preconditions.checkNotNullFromComponent(this.component.getDiagnosticLogsManager());
        }

        @Override
        public rangefilter.RecordFilter getRecordFilter() {
            return Preconditions.checkNotNullFromComponent(this.component.getRecordFilter());
        }

        @Override
        public database.migration.MigrationTask getTimeProvider() {
            return Preconditions.checkNotNullFromComponent(this.component.getTimeProvider());
        }

        @Override
        public com.pririrex.minimed.bl.backend.BackendApi2 getConnectionManager() {
            return Preconditions.checkNotNullFromComponent(this.component.getConnectionManager());
        }

        @Override
        public app.fota.BooleanStateSubject getPairedStateSubject() {
            return Preconditions.checkNotNullFromComponent(this.component.getPairedStateSubject());
        }

        /**
         * The same ConfigHolder accessor supplies WorkerService.pumpConnection.
         */
        @Override
        public config.ConfigHolder getConfigHolder() {
            return Preconditions.checkNotNullFromComponent(this.component.getConfigHolder());
        }

        /**
         * Also injected into WorkerService as its data repository.
         */
        @Override
        public DataRepository getDataRepository() {
            return Preconditions.checkNotNullFromComponent(this.component.getDataRepository());
        }

        @Override
        public TimerManager getTimerManager() {
            return Preconditions.checkNotNullFromComponent(this.component.getTimerManager());
        }

        @Override
        public AppAnalyticsScheduler getAnalyticsCollectorScheduler() {
            return Preconditions.checkNotNullFromComponent(this.component.getAnalyticsCollectorScheduler());
        }

        @Override
        public AlarmManagerProxy getSessionTracker() {
            return Preconditions.checkNotNullFromComponent(this.component.getSessionTracker());
        }

        @Override
        public SystemStatusDataProvider getDataProvider() {
            return Preconditions.checkNotNullFromComponent(this.component.getDataProvider());
        }

        @Override
        public PumpHistorySource getPumpHistorySource() {
            return Preconditions.checkNotNullFromComponent(this.component.getPumpHistorySource());
        }

        @Override
        public HistoryAndTraceDownloader getHistoryAndTraceDownloader() {
            return Preconditions.checkNotNullFromComponent(this.component.getHistoryAndTraceDownloader());
        }

        @Override
        public DiagnosticLogsStorageDispatcher getDiagnosticLogsStorageDispatcher() {
            return Preconditions.checkNotNullFromComponent(this.component.getDiagnosticLogsStorageDispatcher());
        }

        /**
         * Returns the UserInstructionManager that UserInstructionDownloadingService receives as
         * its downloader.
         */
        @Override
        public UserInstructionManager getPumpStatus() {
            return Preconditions.checkNotNullFromComponent(this.component.getPumpStatus());
        }

        @Override
        public EventBusErrorHandler getEventBus() {
            return Preconditions.checkNotNullFromComponent(this.component.getEventBus());
        }

        /**
         * Declared again in AppComponent; forwarded unchanged.
         */
        @Override
        public SecureSessionsManager getSecureSession() {
            return Preconditions.checkNotNullFromComponent(this.component.getSecureSession());
        }

        @Override
        public CgmStatusRecorder getCgmStatusRecorder() {
            return Preconditions.checkNotNullFromComponent(this.component.getCgmStatusRecorder());
        }

        @Override
        public CertificateErrorParser getCertGenErrorParser() {
            return Preconditions.checkNotNullFromComponent(this.component.getCertGenErrorParser());
        }

        @Override
        public AppAnalyticsScheduler getUnitPreferences() {
            return Preconditions.checkNotNullFromComponent(this.component.getUnitPreferences());
        }

        /**
         * Returns the FeatureFlags object passed as the first ForegroundServiceStarter argument.
         */
        @Override
        public FeatureFlags getNotificationChannelManager() {
            return Preconditions.checkNotNullFromComponent(this.component.getNotificationChannelManager());
        }

        @Override
        public DiagnosticLogsStore getDiagnosticLogsStore() {
            return Preconditions.checkNotNullFromComponent(this.component.getDiagnosticLogsStore());
        }

        /**
         * AppComponentImpl is concrete and implements AppComponent, so each new CoreComponent
         * accessor needs a matching forwarder in this class or it will not compile.
         */
        @Override
        public TaskScheduler getTaskScheduler() {
            return Preconditions.checkNotNullFromComponent(this.component.getTaskScheduler());
        }

        /**
         * Adapts the core component's getContext to the Provider interface, so factories receive
         * the Context lazily rather than at wiring time.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent component;

            ContextProvider(CoreComponent component) {
                this.component = component;
            }

            /**
             * Looks up the Context on every get(); a null from the core component throws
             * NullPointerException at that moment, not during initialize.
             */
            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.component.getContext());
            }
        }
    }
}
