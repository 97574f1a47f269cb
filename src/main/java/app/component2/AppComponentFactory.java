package app.component2;

import app.di.component.MainComponent;
import app.di3.ApplicationModule;
import app.di3.BackendModule;
import app.di3.ExtensionRegistry;
import app.di3.FeatureSwitchModule;
import app.di3.ServiceModule;
import app.logging.AppLoggerConfigurator;
import app.pump.connection.PumpConnectionComponent;
import app.stream.NgpSecureSessionComponent;
import app.syvador.analytics.AnalyticsConfigurator;
import com.pririrex.minimed.bl.notification.NotificationViews;
import com.pririrex.minimed.bl.notification.Notifier;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import di.component.FotaComponent;
import java.util.function.Supplier;
import javax.inject.Provider;
import rangefilter.RecordFilter;
import app.platform.Clock;
import app.platform.LocalClock;

/**
 * The app-wide business-logic component, written by hand in the form Dagger generates: it forwards
 * the data component's objects and builds the rest once, from its modules and the components and
 * instances handed to its builder.
 */
public final class AppComponentFactory {

  private AppComponentFactory() {
  }

  public static AppComponent.Builder newBuilder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private ApplicationModule applicationModule;

    private BackendModule posonaBackendModule;

    private MainComponent main;

    private FotaComponent fota;

    private Notifier notifier;

    private NotificationViews notificationViews;

    private PumpConnectionComponent pumpConnection;

    private ServiceModule serviceModule;

    private NgpSecureSessionComponent ngpSecureSession;

    private ExtensionRegistry extensionRegistry;

    private AnalyticsConfigurator analyticsConfigurator;

    private AppLoggerConfigurator appLogger;

    private FeatureSwitchModule featureSwitch;

    private RecordFilter recordFilter;

    @Override
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    @Override
    public Builder posonaBackendModule(BackendModule posonaBackendModule) {
      this.posonaBackendModule = Preconditions.checkNotNull(posonaBackendModule);
      return this;
    }

    @Override
    public Builder main(MainComponent main) {
      this.main = Preconditions.checkNotNull(main);
      return this;
    }

    @Override
    public Builder fota(FotaComponent fota) {
      this.fota = Preconditions.checkNotNull(fota);
      return this;
    }

    @Override
    public Builder notifier(Notifier notifier) {
      this.notifier = Preconditions.checkNotNull(notifier);
      return this;
    }

    @Override
    public Builder notificationViews(NotificationViews notificationViews) {
      this.notificationViews = Preconditions.checkNotNull(notificationViews);
      return this;
    }

    @Override
    public Builder pumpConnection(PumpConnectionComponent pumpConnection) {
      this.pumpConnection = Preconditions.checkNotNull(pumpConnection);
      return this;
    }

    @Override
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    @Override
    public Builder ngpSecureSession(NgpSecureSessionComponent ngpSecureSession) {
      this.ngpSecureSession = Preconditions.checkNotNull(ngpSecureSession);
      return this;
    }

    @Override
    public Builder extensionRegistry(ExtensionRegistry extensionRegistry) {
      this.extensionRegistry = Preconditions.checkNotNull(extensionRegistry);
      return this;
    }

    @Override
    public Builder analyticsConfigurator(AnalyticsConfigurator analyticsConfigurator) {
      this.analyticsConfigurator = Preconditions.checkNotNull(analyticsConfigurator);
      return this;
    }

    @Override
    public Builder appLogger(AppLoggerConfigurator appLogger) {
      this.appLogger = Preconditions.checkNotNull(appLogger);
      return this;
    }

    @Override
    public Builder featureSwitch(FeatureSwitchModule featureSwitch) {
      this.featureSwitch = Preconditions.checkNotNull(featureSwitch);
      return this;
    }

    @Override
    public Builder recordFilter(RecordFilter recordFilter) {
      this.recordFilter = Preconditions.checkNotNull(recordFilter);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(posonaBackendModule, BackendModule.class);
      Preconditions.checkBuilderRequirement(main, MainComponent.class);
      Preconditions.checkBuilderRequirement(fota, FotaComponent.class);
      Preconditions.checkBuilderRequirement(notifier, Notifier.class);
      Preconditions.checkBuilderRequirement(notificationViews, NotificationViews.class);
      Preconditions.checkBuilderRequirement(pumpConnection, PumpConnectionComponent.class);
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      Preconditions.checkBuilderRequirement(ngpSecureSession, NgpSecureSessionComponent.class);
      Preconditions.checkBuilderRequirement(extensionRegistry, ExtensionRegistry.class);
      Preconditions.checkBuilderRequirement(analyticsConfigurator, AnalyticsConfigurator.class);
      Preconditions.checkBuilderRequirement(appLogger, AppLoggerConfigurator.class);
      Preconditions.checkBuilderRequirement(featureSwitch, FeatureSwitchModule.class);
      Preconditions.checkBuilderRequirement(recordFilter, RecordFilter.class);
      return new AppComponentImpl(applicationModule, posonaBackendModule, main, fota, notifier, notificationViews, pumpConnection, serviceModule, ngpSecureSession, extensionRegistry, analyticsConfigurator, appLogger, featureSwitch, recordFilter);
    }
  }

  private static final class ComponentGetter<T> implements Provider<T> {
    private final Supplier<T> getter;

    ComponentGetter(Supplier<T> getter) {
      this.getter = getter;
    }

    @Override
    public T get() {
      return Preconditions.checkNotNullFromComponent(getter.get());
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final ApplicationModule applicationModule;

    private final BackendModule posonaBackendModule;

    private final MainComponent main;

    private final FotaComponent fota;

    private final Notifier notifier;

    private final NotificationViews notificationViews;

    private final PumpConnectionComponent pumpConnection;

    private final ServiceModule serviceModule;

    private final NgpSecureSessionComponent ngpSecureSession;

    private final ExtensionRegistry extensionRegistry;

    private final AnalyticsConfigurator analyticsConfigurator;

    private final AppLoggerConfigurator appLogger;

    private final FeatureSwitchModule featureSwitch;

    private final RecordFilter recordFilter;

    /**
     * Modules that take no arguments are created by the component itself.
     */
    private final app.di3.AppModule analyticsModule = new app.di3.AppModule();

    private final data.injection.CommonModule commonModule = new data.injection.CommonModule();

    private Provider<app.platform.LocalizedStrings> localizedStringsProvider;

    private Provider<com.pririrex.minimed.data.repository.TypedRepository> typedRepositoryProvider;

    private Provider<app.simulation.SimulationSettingsStore> simulationSettingsStoreProvider;

    private Provider<app.simulation.SimulationSettings> simulationSettingsProvider;

    private Provider<com.pririrex.minimed.data.syvador.SyvaDorApi> syvaDorApiProvider;

    private Provider<com.pririrex.minimed.data.syvador.api.PublicApi> publicApiProvider;

    private Provider<com.pririrex.minimed.data.ParametersForTesting> parametersForTestingProvider;

    private Provider<com.google.gson.Gson> gsonProvider;

    private Provider<app.platform.Clock> clockProvider;

    private Provider<app.platform.EnvironmentInfoProvider> environmentInfoProviderProvider;

    private Provider<app.analytics2.AnalyticsEventFactory> analyticsEventFactoryProvider;

    private Provider<android.content.Context> contextProvider;

    private Provider<app.analytics5.AppAnalytics> appAnalyticsProvider;

    private Provider<app.syvador.analytics.SyvadorAnalyticsCollector> syvadorAnalyticsCollectorProvider;

    private Provider<analytics.AnalyticsMapping> analyticsMappingProvider;

    private Provider<analytics2.AnalyticsCollectorProxy> analyticsCollectorProxyProvider;

    private Provider<analytics2.AppAnalyticsTracker> appAnalyticsTrackerProvider;

    private Provider<periodic.SimulatedWhitelistReader> simulatedWhitelistReaderProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.CommunicationStatusProviderImpl> communicationStatusProviderImplProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider> communicationStatusProviderProvider;

    private Provider<com.pririrex.minimed.data.syvador.mas.MasAuthenticator> masAuthenticatorProvider;

    private Provider<com.pririrex.minimed.data.repository.KeyedRepository> keyedRepositoryProvider;

    private Provider<app.appstatus.UserCacheCleaner> userCacheCleanerProvider;

    private Provider<auth.DefaultAuthService> defaultAuthServiceProvider;

    private Provider<com.pririrex.minimed.bl.backend.simulation.SimulatedAuthenticator> simulatedAuthenticatorProvider;

    private Provider<app.syvador.factory.FakeAuthenticator> fakeAuthenticatorProvider;

    private Provider<auth.AuthService> authServiceProvider;

    private Provider<com.pririrex.minimed.data.pump.PumpTherapyDataApi> pumpTherapyDataApiProvider;

    private Provider<android.os.PowerManager> powerManagerProvider;

    private Provider<app.platform.BatteryOptimizationMonitor> batteryOptimizationMonitorProvider;

    private Provider<com.pririrex.minimed.bl.appsetup.LansaLiaManager> lansaLiaManagerProvider;

    private Provider<app.pump.callback.PumpListener> pumpListenerProvider;

    private Provider<network2.NetworkStateProvider> networkStateProviderProvider;

    private Provider<app.syvador.periodic.InternetConnectionCheckerImpl> internetConnectionCheckerImplProvider;

    private Provider<com.pririrex.minimed.bl.backend.simulation.SimulatedConnectivityStatus> simulatedConnectivityStatusProvider;

    private Provider<app.syvador.periodic.InternetConnectionChecker> internetConnectionCheckerProvider;

    private Provider<app.bluetooth.state.FeatureFlags> featureFlagsProvider;

    private Provider<app.bluetooth.state.BluetoothPermissionChecker> bluetoothPermissionCheckerProvider;

    private Provider<app.ble.RealBleStatusProvider> realBleStatusProviderProvider;

    private Provider<crypto2.CertificateParser> certificateParserProvider;

    private Provider<gdpr.GdprUrlBuilder> gdprUrlBuilderProvider;

    private Provider<app.device.DeviceIdSource> deviceIdSourceProvider;

    private Provider<com.pririrex.applogs.api.AppLogs> appLogsProvider;

    private Provider<app.diagnostics.DiagnosticLogsManagerImpl> diagnosticLogsManagerImplProvider;

    private Provider<app.diagnostics.DiagnosticLogsManager> diagnosticLogsManagerProvider;

    private Provider<app.di6.LogExporter> logExporterProvider;

    private Provider<syvador.user.GetUserUseCase> getUserUseCaseProvider;

    private Provider<appinstance.GetAppInstanceIdUseCase> getAppInstanceIdUseCaseProvider;

    private Provider<app.diagnostics.DiagnosticLogsStorageDispatcher> diagnosticLogsStorageDispatcherProvider;

    private Provider<app.eula.EulaStorage> eulaStorageProvider;

    private Provider<com.pririrex.minimed.bl.notification.AndroidNotificationCheckerImpl> androidNotificationCheckerImplProvider;

    private Provider<com.pririrex.minimed.bl.notification.AlwaysEnabledProvider> alwaysEnabledProviderProvider;

    private Provider<com.pririrex.minimed.bl.notification.FeatureFlags> featureFlagsProvider2;

    private Provider<rangefilter.RecordFilter> recordFilterProvider;

    private Provider<app.history.HistoryDataRepository> historyDataRepositoryProvider;

    private Provider<com.pririrex.minimed.data.repository.KeyedReader> keyedReaderProvider;

    private Provider<com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManager> secureSessionManagerProvider;

    private Provider<app.testing.TlsCertificateStore> tlsCertificateStoreProvider;

    private Provider<com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer> urlToHostTransformerProvider;

    private Provider<app.securesession.config.SecureSessionBridarexClientConfigurator> secureSessionBridarexClientConfiguratorProvider;

    private Provider<enrollment.EnrollmentStore> enrollmentStoreProvider;

    private Provider<app.metrics.MetricsRecorder> metricsRecorderProvider;

    private Provider<com.pririrex.minimed.bl.notification.Notifier> notifierProvider;

    private Provider<com.pririrex.minimed.bl.notification.NightModeObserver> nightModeObserverProvider;

    private Provider<com.pririrex.minimed.bl.notification.KeyguardNightModeObserver> keyguardNightModeObserverProvider;

    private Provider<com.pririrex.minimed.bl.notification.NightModeProvider> nightModeProviderProvider;

    private Provider<alarm.AlarmManagerProxy> alarmManagerProxyProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter> dateTimeConverterProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter> referenceTimeDataConverterProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter> ngpReferenceTimeDataConverterProvider;

    private Provider<app.history.map.HistoryRefTimeTransformer> historyRefTimeTransformerProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.PumpTimeProviderImpl> pumpTimeProviderImplProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.PumpTimeSource> pumpTimeSourceProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.SgMeasurementDataConverter> sgMeasurementDataConverterProvider;

    private Provider<app.history.map.SgMeasurementMapper> sgMeasurementMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter> bgReadingDataConverterProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter> mealDataConverterProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CalibrationEventDataConverter> calibrationEventDataConverterProvider;

    private Provider<app.history.map.HistoryEventTransformer> historyEventTransformerProvider;

    private Provider<app.history.map.ReferenceTimeRecordMapper> referenceTimeRecordMapperProvider;

    private Provider<app.history.map.TimeChangeMapper> timeChangeMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MicroBolusDataConverter> microBolusDataConverterProvider;

    private Provider<app.history.map.MicroBolusRecordMapper> microBolusRecordMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.DeliveredBasalRateChangedDataConverter> deliveredBasalRateChangedDataConverterProvider;

    private Provider<app.history.map.BasalRateMapper> basalRateMapperProvider;

    private Provider<app.history.map.BasalRateTransformer> basalRateTransformerProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter> therapyContextDataConverterProvider;

    private Provider<app.history.map.TherapyContextMapper> therapyContextMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BolusEventPart1DataConverter> bolusEventPart1DataConverterProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BolusProgrammedEventPart2DataConverter> bolusProgrammedEventPart2DataConverterProvider;

    private Provider<app.history.map.BolusEventMapper> bolusEventMapperProvider;

    private Provider<app.history.map.GlucoseLimitTransformer> glucoseLimitTransformerProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.InsulinDeliveryStoppedEventDataConverter> insulinDeliveryStoppedEventDataConverterProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.InsulinDeliveryRestartedEventDataConverter> insulinDeliveryRestartedEventDataConverterProvider;

    private Provider<app.history.map.LowGlucoseSuspendMapper> lowGlucoseSuspendMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.Cl1TransitionEventDataConverter> cl1TransitionEventDataConverterProvider;

    private Provider<app.history.map.AutoModeStateMapper> autoModeStateMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TempBasalRateStartedDataConverter> tempBasalRateStartedDataConverterProvider;

    private Provider<app.history.map.TempBasalRateStartedMapper> tempBasalRateStartedMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TempBasalRateEndedDataConverter> tempBasalRateEndedDataConverterProvider;

    private Provider<app.history.map.TempBasalRateEndedMapper> tempBasalRateEndedMapperProvider;

    private Provider<app.history.map.InsulinSuspendedRecordTransformer> insulinSuspendedRecordTransformerProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.AnnunciationClearedConverter> annunciationClearedConverterProvider;

    private Provider<app.history.map.AnnunciationClearedMapper> annunciationClearedMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.AnnunciationEventConverter> annunciationEventConverterProvider;

    private Provider<app.history.map.AnnunciationStatusMapper> annunciationStatusMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CgmAnalyticsDataConverter> cgmAnalyticsDataConverterProvider;

    private Provider<app.history.map.CgmAnalyticsMapper> cgmAnalyticsMapperProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxAutoBasalRateChangedDataConverter> maxAutoBasalRateChangedDataConverterProvider;

    private Provider<app.history.map.MaxAutoBasalRateTransformer> maxAutoBasalRateTransformerProvider;

    private Provider<com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxBolusAmountChangedDataConverter> maxBolusAmountChangedDataConverterProvider;

    private Provider<app.history.map.MaxBolusAmountTransformer> maxBolusAmountTransformerProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.HistoryDataProviderImpl> historyDataProviderImplProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.SimulatedHistoryDataProvider> simulatedHistoryDataProviderProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.PumpHistorySource> pumpHistorySourceProvider;

    private Provider<data.query.QueueRepository> queueRepositoryProvider;

    private Provider<app.injection.hub.SakeKeyStore> sakeKeyStoreProvider;

    private Provider<drarotro.TlsCertificateTransformer> tlsCertificateTransformerProvider;

    private Provider<drarotro.SakeKeysRetrievalConfigurator> sakeKeysRetrievalConfiguratorProvider;

    private Provider<drarotro.SakeKeysConfigurator> sakeKeysConfiguratorProvider;

    private Provider<com.pririrex.minimed.data.utilities.ScreenLockStateMonitor> screenLockStateMonitorProvider;

    private Provider<com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager> secureSessionsManagerProvider;

    private Provider<app.format.DateFormatter> dateFormatterProvider;

    private Provider<com.pririrex.minimed.data.repository.SeriesRepository> seriesRepositoryProvider;

    private Provider<appinstance.GenerateAppInstanceIdUseCase> generateAppInstanceIdUseCaseProvider;

    private Provider<appinstance.StoreAppInstanceIdUseCase> storeAppInstanceIdUseCaseProvider;

    private Provider<appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase> initializeAppInstanceIdOnFirstLaunchUseCaseProvider;

    private Provider<app.history.slice.SliceMetricRepository> sliceMetricRepositoryProvider;

    private Provider<pump.history.SliceRecordRepository> sliceRecordRepositoryProvider;

    private Provider<java.util.Set<database.migration.Migration>> setProvider;

    private Provider<database.migration.MigrationProviderImpl> migrationProviderImplProvider;

    private Provider<database.migration.MigrationProvider> migrationProviderProvider;

    private Provider<database.migration.MigrationVersionStore> migrationVersionStoreProvider;

    private Provider<database.migration.MigrationManager> migrationManagerProvider;

    private Provider<database.migration.MigrationTask> migrationTaskProvider;

    private Provider<app.timer.TimerManager> timerManagerProvider;

    private Provider<app.history.transfer.TransferBlockReadRepository> transferBlockReadRepositoryProvider;

    private Provider<history.transfer.TransferBlockRepository> transferBlockRepositoryProvider;

    private Provider<android.os.Handler> handlerProvider;

    private Provider<analytics2.AppAnalyticsScheduler> appAnalyticsSchedulerProvider;

    private Provider<instructions.UserInstructionsRepository> userInstructionsRepositoryProvider;

    private Provider<com.pririrex.minimed.bl.backend.BackendImpl> backendImplProvider;
    private Provider<com.pririrex.minimed.bl.backend.simulation.SimulatedBackend> simulatedBackendProvider;
    private Provider<app.syvador.factory.FakeBackendApi> fakeBackendApiProvider;
    private Provider<com.pririrex.minimed.bl.backend.BackendApi> backendApiProvider;
    private Provider<com.pririrex.minimed.bl.backend.BackendApi2> backendApi2Provider;
    private Provider<eula.DefaultEulaManager> defaultEulaManagerProvider;
    private Provider<eula.EulaManager> eulaManagerProvider;
    private Provider<consent.DefaultUserConsentManager> defaultUserConsentManagerProvider;
    private Provider<consent.SimulatedUserConsentManager> simulatedUserConsentManagerProvider;
    private Provider<consent.UserConsentManager> userConsentManagerProvider;
    private Provider<com.pririrex.minimed.data.syvador.mas.MasInitializer> masInitializerProvider;
    private Provider<app.logging.AppLoggerConfigurator> appLoggerConfiguratorProvider;
    private Provider<app.syvador.analytics.AnalyticsConfigurator> analyticsConfiguratorProvider;
    private Provider<app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCaseProvider;
    private Provider<gdpr.GdprManager> gdprManagerProvider;
    private Provider<gdpr.SimulatedGdprManager> simulatedGdprManagerProvider;
    private Provider<gdpr.GdprFacade> gdprFacadeProvider;
    private Provider<com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler> incompleteUserConsentHandlerProvider;
    private Provider<com.pririrex.minimed.bl.backend.AbsentProfileGuard> absentProfileGuardProvider;
    private Provider<com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler> outdatedDiscoveryConfigurationHandlerProvider;
    private Provider<app.request.RetryProcedures> retryProceduresProvider;
    private Provider<com.pririrex.minimed.bl.backend.BackendApiImpl> backendApiImplProvider;
    private Provider<app.syvador.analytics.AnalyticsNetworkClient> analyticsNetworkClientProvider;
    private Provider<app.ble.StubBleStatusProvider> stubBleStatusProviderProvider;
    private Provider<app.ble.BleStatusProvider> bleStatusProviderProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.PumpDataProviderImpl> pumpDataProviderImplProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.PumpDataSource> pumpDataSourceProvider;
    private Provider<com.pririrex.minimed.bl.notification.AnnunciationMetadataProviderImpl> annunciationMetadataProviderImplProvider;
    private Provider<com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider> annunciationMetadataProviderProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.SystemStateProviderImpl> systemStateProviderImplProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider> systemStatusDataProviderProvider;
    private Provider<mobileconfig.ValidAppVersionConfigurationsFilter> validAppVersionConfigurationsFilterProvider;
    private Provider<app.compat.SupportStatusEvaluator> supportStatusEvaluatorProvider;
    private Provider<mobileconfig.MobileConfigManagerImpl> mobileConfigManagerImplProvider;
    private Provider<mobileconfig.SimulatedMobileCompatibilityChecker> simulatedMobileCompatibilityCheckerProvider;
    private Provider<mobileconfig.MobileCompatibilityChecker> mobileCompatibilityCheckerProvider;
    private Provider<app.di.store.SecurityStatusMapper> securityStatusMapperProvider;
    private Provider<app.di.store.MobileSecurityManagerImpl> mobileSecurityManagerImplProvider;
    private Provider<app.di.store.MobileSecurityManager> mobileSecurityManagerProvider;
    private Provider<mobileconfig.MobileConfiguration> mobileConfigurationProvider;
    private Provider<com.pririrex.minimed.bl.configmonitor.CompatibilityStatusMapper> compatibilityStatusMapperProvider;
    private Provider<com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitorImpl> deviceConfigurationMonitorImplProvider;
    private Provider<com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor> deviceConfigurationMonitorProvider;
    private Provider<app.platform2.ElapsedRealtimeClock> elapsedRealtimeClockProvider;
    private Provider<app.scheduler.RealTimeWorker> realTimeWorkerProvider;
    private Provider<app.scheduler.RealTimeScheduler> realTimeSchedulerProvider;
    private Provider<app.discovery.DiscoveryConfigurationCheckWakeLock> discoveryConfigurationCheckWakeLockProvider;
    private Provider<app.discovery.OutdatedDiscoveryConfigurationMonitor> outdatedDiscoveryConfigurationMonitorProvider;
    @SuppressWarnings("rawtypes")
    private Provider notificationTextBuilderProvider;
    private Provider<app.fota.BooleanStateSubject> booleanStateSubjectProvider;
    private Provider<com.pririrex.minimed.bl.notification.AlarmAlertManager> alarmAlertManagerProvider;

    private Provider<com.pririrex.minimed.bl.configmonitor.SecurityStatusMapper> configurationSecurityStatusMapperProvider;
    private Provider<com.pririrex.minimed.bl.notification.NotificationController> notificationControllerProvider;
    private Provider<app.format.StatusDisplayPresenter> statusDisplayPresenterProvider;
    private Provider<com.pririrex.minimed.bl.notification.NotificationViews> notificationViewsProvider;
    private Provider<com.pririrex.minimed.bl.notification.PumpStatusNotificationPresenter> pumpStatusNotificationPresenterProvider;
    private Provider<com.pririrex.minimed.bl.notification.NotificationCoordinator> notificationCoordinatorProvider;
    private Provider<app.diagnostics.AppLogsNetworkClient> appLogsNetworkClientProvider;
    private Provider<app.instruction2.DefaultUserInstructionManager> defaultUserInstructionManagerProvider;
    private Provider<app.instruction2.SimulatedUserInstructionManager> simulatedUserInstructionManagerProvider;
    private Provider<app.instruction2.UserInstructionManager> userInstructionManagerProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.LocalTimeInRangeDataProvider> localTimeInRangeDataProviderProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProviderImpl> timeInRangeDataProviderImplProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider> timeInRangeDataProviderProvider;

    private Provider<certgen.CertificateErrorParser> certificateErrorParserProvider;
    private Provider<cgm.CgmStatusRecorder> cgmStatusRecorderProvider;
    private Provider<repository.DataRepository> dataRepositoryProvider;
    private Provider<platform.DecimalFormatter> decimalFormatterProvider;
    private Provider<diagnostics.DiagnosticLogsStore> diagnosticLogsStoreProvider;
    private Provider<eventbus.EventBusErrorHandler> eventBusErrorHandlerProvider;
    private Provider<filter.NotificationFilter> notificationFilterProvider;
    private Provider<scheduling.TaskScheduler> taskSchedulerProvider;
    private Provider<app.resources2.ResourcesHelper> resourcesHelperProvider;

    private Provider<app.appstatus.AppStatusManagerImpl> appStatusManagerImplProvider;
    private Provider<app.appstatus.AppStatusManager> appStatusManagerProvider;
    private Provider<app.packager.PumpInfoPackager> pumpInfoPackagerProvider;
    private Provider<config.ConfigHolder> configHolderProvider;
    private Provider<app.packager.PumpStatePackager> pumpStatePackagerProvider;
    private Provider<app.packager.HistoryEventsPackager> historyEventsPackagerProvider;
    private Provider<app.packager.SystemStatePackager> systemStatePackagerProvider;
    private Provider<app.packager.PhoneStatePackager> phoneStatePackagerProvider;
    private Provider<app.packager.AnnunciationHistoryPackager> annunciationHistoryPackagerProvider;
    private Provider<app.packager.TimeInRangePackager> timeInRangePackagerProvider;
    private Provider<java.util.List<app.packager.Packager<com.pririrex.minimed.data.syvador.model.BleNgpPeriodic>>> listProvider;
    private Provider<app.syvador.periodic.PeriodicMessageBuilder> periodicMessageBuilderProvider;
    private Provider<app.syvador.periodic.PeriodicMessageSource> periodicMessageSourceProvider;
    private Provider<session.StubSession> stubSessionProvider;
    private Provider<session.Session> sessionProvider;
    private Provider<app.sync.PeriodicDataSyncOperationProvider> periodicDataSyncOperationProviderProvider;
    private Provider<app.rx.SingleThreadSchedulerProvider> singleThreadSchedulerProviderProvider;
    private Provider<com.pririrex.minimed.bl.backend.snapshotqueue.SnapshotQueueImpl> snapshotQueueImplProvider;
    private Provider<upload.SnapshotUploader> snapshotUploaderProvider;
    private Provider<app.sync.HatSyncOperationsProvider> hatSyncOperationsProviderProvider;
    private Provider<com.pririrex.minimed.bl.backend.SnapshotUploadWakeLock> snapshotUploadWakeLockProvider;
    private Provider<com.pririrex.minimed.bl.backend.PeriodicUploadWakeLock> periodicUploadWakeLockProvider;
    private Provider<di.firmware.FotaStateProvider> fotaStateProviderProvider;
    private Provider<app.syvador.periodic.SnapshotUploadTracker> snapshotUploadTrackerProvider;
    private Provider<com.pririrex.minimed.bl.backend.BackendSyncEngineImpl> backendSyncEngineImplProvider;
    private Provider<com.pririrex.minimed.bl.backend.BackendLifecycle> backendLifecycleProvider;
    private pump.PumpDataExchangeComponent pumpDataExchange;

    private AppComponentImpl(ApplicationModule applicationModule, BackendModule posonaBackendModule, MainComponent main, FotaComponent fota, Notifier notifier, NotificationViews notificationViews, PumpConnectionComponent pumpConnection, ServiceModule serviceModule, NgpSecureSessionComponent ngpSecureSession, ExtensionRegistry extensionRegistry, AnalyticsConfigurator analyticsConfigurator, AppLoggerConfigurator appLogger, FeatureSwitchModule featureSwitch, RecordFilter recordFilter) {
      this.applicationModule = applicationModule;
      this.posonaBackendModule = posonaBackendModule;
      this.main = main;
      this.fota = fota;
      this.notifier = notifier;
      this.notificationViews = notificationViews;
      this.pumpConnection = pumpConnection;
      this.serviceModule = serviceModule;
      this.ngpSecureSession = ngpSecureSession;
      this.extensionRegistry = extensionRegistry;
      this.analyticsConfigurator = analyticsConfigurator;
      this.appLogger = appLogger;
      this.featureSwitch = featureSwitch;
      this.recordFilter = recordFilter;
      initialize();
    }

    private void initialize() {
      this.localizedStringsProvider = new ComponentGetter<>(() -> main.getDataStore());
      this.typedRepositoryProvider = new ComponentGetter<>(() -> main.getUserRepository());
      this.simulationSettingsStoreProvider = DoubleCheck.provider((Provider<app.simulation.SimulationSettingsStore>) () -> new app.simulation.SimulationSettingsStore(localizedStringsProvider.get(), typedRepositoryProvider.get()));
      this.simulationSettingsProvider = DoubleCheck.provider((Provider<app.simulation.SimulationSettings>) () -> app.di3.ServiceProviderFactory.provideServiceProvider(simulationSettingsStoreProvider.get()));
      this.syvaDorApiProvider = new ComponentGetter<>(() -> main.getSyvaDorApi());
      this.publicApiProvider = new ComponentGetter<>(() -> main.getPublicApi());
      this.parametersForTestingProvider = new ComponentGetter<>(() -> main.getParametersForTesting());
      this.gsonProvider = new ComponentGetter<>(() -> main.getGson());
      this.clockProvider = new ComponentGetter<>(() -> main.getSettingsStore());
      this.environmentInfoProviderProvider = new ComponentGetter<>(() -> main.getSessionStore());
      this.analyticsEventFactoryProvider = DoubleCheck.provider(app.analytics2.SettingsFactory.create(clockProvider, environmentInfoProviderProvider));
      this.contextProvider = new ComponentGetter<>(() -> main.getContext());
      this.appAnalyticsProvider = DoubleCheck.provider(app.di3.InitializerFactory.create(analyticsModule, contextProvider));
      this.syvadorAnalyticsCollectorProvider = DoubleCheck.provider(app.syvador.analytics.ServiceFactory.create(gsonProvider, analyticsEventFactoryProvider, appAnalyticsProvider));
      this.analyticsMappingProvider = DoubleCheck.provider(analytics.CacheStoreFactory.create(contextProvider, gsonProvider));
      this.analyticsCollectorProxyProvider = DoubleCheck.provider((Provider<analytics2.AnalyticsCollectorProxy>) () -> new analytics2.AnalyticsCollectorProxy(syvadorAnalyticsCollectorProvider.get(), analyticsMappingProvider.get()));
      this.appAnalyticsTrackerProvider = DoubleCheck.provider(app.di3.SessionFactory.create(analyticsModule, analyticsCollectorProxyProvider));
      this.simulatedWhitelistReaderProvider = DoubleCheck.provider(periodic.ContextBoundFactory.create(contextProvider));
      this.communicationStatusProviderImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.dataprovider.CommunicationStatusProviderImpl_Factory.create(typedRepositoryProvider));
      this.communicationStatusProviderProvider = DoubleCheck.provider(app.di3.CommunicationStatusProviderFactory.create(communicationStatusProviderImplProvider));
      this.masAuthenticatorProvider = new ComponentGetter<>(() -> main.getMasAuthenticator());
      this.keyedRepositoryProvider = new ComponentGetter<>(() -> main.getSettingsRepository());
      this.userCacheCleanerProvider = DoubleCheck.provider(app.appstatus.UserCacheCleanerFactory.create(typedRepositoryProvider, keyedRepositoryProvider));
      this.defaultAuthServiceProvider = DoubleCheck.provider(auth.AuthServiceFactory.create(masAuthenticatorProvider, typedRepositoryProvider, keyedRepositoryProvider, userCacheCleanerProvider));
      this.simulatedAuthenticatorProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.simulation.SimulatedAuthenticatorFactory.create(typedRepositoryProvider, userCacheCleanerProvider));
      this.fakeAuthenticatorProvider = DoubleCheck.provider(app.syvador.factory.RepositoryProviderFactory.create(keyedRepositoryProvider));
      this.authServiceProvider = DoubleCheck.provider(app.di3.SimulationSwitchFactory.create(posonaBackendModule, defaultAuthServiceProvider, simulatedAuthenticatorProvider, fakeAuthenticatorProvider));
      this.pumpTherapyDataApiProvider = new ComponentGetter<>(() -> main.getPumpTherapyData());
      this.powerManagerProvider = new ComponentGetter<>(() -> main.getPowerManager());
      this.batteryOptimizationMonitorProvider = DoubleCheck.provider((Provider<app.platform.BatteryOptimizationMonitor>) () -> new app.platform.BatteryOptimizationMonitor(contextProvider.get(), powerManagerProvider.get()));
      this.lansaLiaManagerProvider = DoubleCheck.provider(com.pririrex.minimed.bl.appsetup.LansaLiaManagerFactory.create(typedRepositoryProvider, communicationStatusProviderProvider, authServiceProvider, pumpTherapyDataApiProvider, keyedRepositoryProvider, batteryOptimizationMonitorProvider));
      this.pumpListenerProvider = DoubleCheck.provider(app.di3.ServiceFactory.create(analyticsModule, analyticsCollectorProxyProvider));
      this.networkStateProviderProvider = new ComponentGetter<>(() -> main.getSyvaDorSession());
      this.internetConnectionCheckerImplProvider = DoubleCheck.provider(app.syvador.periodic.InternetConnectionCheckerFactory.create(networkStateProviderProvider));
      this.simulatedConnectivityStatusProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.simulation.SimulatedConnectivityStatusFactory.create(typedRepositoryProvider));
      this.internetConnectionCheckerProvider = DoubleCheck.provider(app.di3.SimulationConfigFactory.create(posonaBackendModule, internetConnectionCheckerImplProvider, simulatedConnectivityStatusProvider));
      this.featureFlagsProvider = new ComponentGetter<>(() -> main.getTherapyStatus());
      this.bluetoothPermissionCheckerProvider = new ComponentGetter<>(() -> main.getPumpDevice());
      this.realBleStatusProviderProvider = DoubleCheck.provider(app.ble.RealBleStatusProviderFactory.create(featureFlagsProvider, bluetoothPermissionCheckerProvider));
      this.certificateParserProvider = new ComponentGetter<>(() -> main.getTokenProvider());
      this.gdprUrlBuilderProvider = DoubleCheck.provider(app.di3.ModelRepositoryFactory.create(keyedRepositoryProvider, environmentInfoProviderProvider));
      this.deviceIdSourceProvider = new ComponentGetter<>(() -> pumpConnection.getConnectionRoutine());
      this.appLogsProvider = new ComponentGetter<>(() -> main.getAppLogs());
      this.diagnosticLogsManagerImplProvider = DoubleCheck.provider(app.diagnostics.AppLogsFactory.create(appLogsProvider));
      this.diagnosticLogsManagerProvider = DoubleCheck.provider(app.di3.ProfileFactory.create(diagnosticLogsManagerImplProvider));
      this.logExporterProvider = new ComponentGetter<>(() -> main.getLogsConfig());
      this.getUserUseCaseProvider = DoubleCheck.provider((Provider<syvador.user.GetUserUseCase>) () -> new syvador.user.GetUserUseCase(typedRepositoryProvider.get()));
      this.getAppInstanceIdUseCaseProvider = DoubleCheck.provider((Provider<appinstance.GetAppInstanceIdUseCase>) () -> new appinstance.GetAppInstanceIdUseCase(typedRepositoryProvider.get()));
      this.diagnosticLogsStorageDispatcherProvider = DoubleCheck.provider((Provider<app.diagnostics.DiagnosticLogsStorageDispatcher>) () -> new app.diagnostics.DiagnosticLogsStorageDispatcher(logExporterProvider.get(), getUserUseCaseProvider.get(), getAppInstanceIdUseCaseProvider.get()));
      this.eulaStorageProvider = new ComponentGetter<>(() -> main.getReminderRepository());
      this.androidNotificationCheckerImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.notification.AndroidNotificationCheckerImplFactory.create(contextProvider));
      this.alwaysEnabledProviderProvider = DoubleCheck.provider(com.pririrex.minimed.bl.notification.AlwaysEnabledProviderFactory.create());
      this.featureFlagsProvider2 = DoubleCheck.provider(app.di3.NotificationFactory.create(featureSwitch, androidNotificationCheckerImplProvider, alwaysEnabledProviderProvider));
      this.recordFilterProvider = InstanceFactory.create(recordFilter);
      this.historyDataRepositoryProvider = new ComponentGetter<>(() -> main.getBackupRepository());
      this.keyedReaderProvider = new ComponentGetter<>(() -> main.getSyvadorRepository());
      this.secureSessionManagerProvider = new ComponentGetter<>(() -> ngpSecureSession.secureSessionManager());
      this.tlsCertificateStoreProvider = new ComponentGetter<>(() -> main.getFeatureFlags());
      this.urlToHostTransformerProvider = DoubleCheck.provider(com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer_Factory.create());
      this.secureSessionBridarexClientConfiguratorProvider = DoubleCheck.provider(app.securesession.config.SecureSessionBridarexClientConfiguratorFactory.create(keyedRepositoryProvider, secureSessionManagerProvider, tlsCertificateStoreProvider, parametersForTestingProvider, urlToHostTransformerProvider, certificateParserProvider));
      this.enrollmentStoreProvider = DoubleCheck.provider((Provider<enrollment.EnrollmentStore>) () -> enrollment.EnrollmentStoreFactory.create());
      this.metricsRecorderProvider = DoubleCheck.provider(app.di3.ReportFactory.create(clockProvider, enrollmentStoreProvider));
      this.notifierProvider = InstanceFactory.create(notifier);
      this.nightModeObserverProvider = DoubleCheck.provider(com.pririrex.minimed.bl.notification.NightModeObserverFactory.create(contextProvider));
      this.keyguardNightModeObserverProvider = DoubleCheck.provider(com.pririrex.minimed.bl.notification.KeyguardNightModeObserverFactory.create(contextProvider));
      this.nightModeProviderProvider = DoubleCheck.provider(app.di3.NotificationServiceFactory.create(nightModeObserverProvider, keyguardNightModeObserverProvider));
      this.alarmManagerProxyProvider = DoubleCheck.provider(app.di3.ContextServiceFactory.create(contextProvider));
      this.dateTimeConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter_Factory.create());
      this.referenceTimeDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter_Factory.create(dateTimeConverterProvider));
      this.ngpReferenceTimeDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter_Factory.create(dateTimeConverterProvider));
      this.historyRefTimeTransformerProvider = DoubleCheck.provider(app.history.map.ReferenceTimeTransformerProvider.create(referenceTimeDataConverterProvider, ngpReferenceTimeDataConverterProvider));
      this.pumpTimeProviderImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.dataprovider.PumpTimeProviderFactory.create(typedRepositoryProvider, clockProvider));
      this.pumpTimeSourceProvider = DoubleCheck.provider(app.di3.PumpTimeFactory.create(pumpTimeProviderImplProvider));
      this.sgMeasurementDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.SgMeasurementDataConverter_Factory.create());
      this.sgMeasurementMapperProvider = DoubleCheck.provider(app.history.map.SgMeasurementMapperFactory.create(sgMeasurementDataConverterProvider));
      this.bgReadingDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BgReadingDataConverter_Factory.create());
      this.mealDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MealDataConverter_Factory.create());
      this.calibrationEventDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CalibrationEventDataConverter_Factory.create());
      this.historyEventTransformerProvider = DoubleCheck.provider(app.history.map.HistoryEventTransformerProvider.create(bgReadingDataConverterProvider, mealDataConverterProvider, calibrationEventDataConverterProvider));
      this.referenceTimeRecordMapperProvider = DoubleCheck.provider(app.history.map.ReferenceTimeProvider.create(referenceTimeDataConverterProvider, ngpReferenceTimeDataConverterProvider));
      this.timeChangeMapperProvider = DoubleCheck.provider(app.history.map.TimeChangeMapperFactory.create(referenceTimeDataConverterProvider, ngpReferenceTimeDataConverterProvider));
      this.microBolusDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MicroBolusDataConverter_Factory.create());
      this.microBolusRecordMapperProvider = DoubleCheck.provider(app.history.map.MicroBolusMapperProvider.create(microBolusDataConverterProvider));
      this.deliveredBasalRateChangedDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.DeliveredBasalRateChangedDataConverter_Factory.create());
      this.basalRateMapperProvider = DoubleCheck.provider(app.history.map.BasalRateMapperProvider.create(deliveredBasalRateChangedDataConverterProvider));
      this.basalRateTransformerProvider = DoubleCheck.provider((Provider<app.history.map.BasalRateTransformer>) () -> app.history.map.BasalRateTransformerFactory.create());
      this.therapyContextDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter_Factory.create());
      this.therapyContextMapperProvider = DoubleCheck.provider(app.history.map.TherapyContextMapperProvider.create(therapyContextDataConverterProvider));
      this.bolusEventPart1DataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BolusEventPart1DataConverter_Factory.create());
      this.bolusProgrammedEventPart2DataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.BolusProgrammedEventPart2DataConverter_Factory.create());
      this.bolusEventMapperProvider = DoubleCheck.provider(app.history.map.BolusEventMapperFactory.create(bolusEventPart1DataConverterProvider, bolusProgrammedEventPart2DataConverterProvider));
      this.glucoseLimitTransformerProvider = DoubleCheck.provider((Provider<app.history.map.GlucoseLimitTransformer>) () -> app.history.map.GlucoseLimitTransformerFactory.create());
      this.insulinDeliveryStoppedEventDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.InsulinDeliveryStoppedEventDataConverter_Factory.create());
      this.insulinDeliveryRestartedEventDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.InsulinDeliveryRestartedEventDataConverter_Factory.create());
      this.lowGlucoseSuspendMapperProvider = DoubleCheck.provider(app.history.map.LowGlucoseSuspendMapperFactory.create(insulinDeliveryStoppedEventDataConverterProvider, insulinDeliveryRestartedEventDataConverterProvider, therapyContextDataConverterProvider));
      this.cl1TransitionEventDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.Cl1TransitionEventDataConverter_Factory.create());
      this.autoModeStateMapperProvider = DoubleCheck.provider(app.history.map.AutoModeStateMapperProvider.create(cl1TransitionEventDataConverterProvider, therapyContextDataConverterProvider));
      this.tempBasalRateStartedDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TempBasalRateStartedDataConverter_Factory.create());
      this.tempBasalRateStartedMapperProvider = DoubleCheck.provider(app.history.map.TempBasalRateStartedMapperFactory.create(tempBasalRateStartedDataConverterProvider));
      this.tempBasalRateEndedDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TempBasalRateEndedDataConverter_Factory.create());
      this.tempBasalRateEndedMapperProvider = DoubleCheck.provider((Provider<app.history.map.TempBasalRateEndedMapper>) () -> app.history.map.TempBasalRateEndedMapperFactory.create(tempBasalRateEndedDataConverterProvider.get()));
      this.insulinSuspendedRecordTransformerProvider = DoubleCheck.provider(app.history.map.InsulinSuspendedRecordTransformerProvider.create(therapyContextDataConverterProvider));
      this.annunciationClearedConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.AnnunciationClearedConverter_Factory.create());
      this.annunciationClearedMapperProvider = DoubleCheck.provider(app.history.map.AnnunciationClearedMapperFactory.create(annunciationClearedConverterProvider));
      this.annunciationEventConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.AnnunciationEventConverter_Factory.create());
      this.annunciationStatusMapperProvider = DoubleCheck.provider(app.history.map.AnnunciationEventMapperFactory.create(annunciationEventConverterProvider));
      this.cgmAnalyticsDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CgmAnalyticsDataConverter_Factory.create());
      this.cgmAnalyticsMapperProvider = DoubleCheck.provider(app.history.map.CgmAnalyticsMapperFactory.create(cgmAnalyticsDataConverterProvider));
      this.maxAutoBasalRateChangedDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxAutoBasalRateChangedDataConverter_Factory.create());
      this.maxAutoBasalRateTransformerProvider = DoubleCheck.provider(app.history.map.MaxAutoBasalRateChangedMapperFactory.create(maxAutoBasalRateChangedDataConverterProvider));
      this.maxBolusAmountChangedDataConverterProvider = DoubleCheck.provider(com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxBolusAmountChangedDataConverter_Factory.create());
      this.maxBolusAmountTransformerProvider = DoubleCheck.provider(app.history.map.MaxBolusAmountChangedMapperFactory.create(maxBolusAmountChangedDataConverterProvider));
      this.historyDataProviderImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.dataprovider.DataProviderFactory.create(historyRefTimeTransformerProvider, historyDataRepositoryProvider, typedRepositoryProvider, pumpTimeSourceProvider, sgMeasurementMapperProvider, historyEventTransformerProvider, referenceTimeRecordMapperProvider, timeChangeMapperProvider, microBolusRecordMapperProvider, basalRateMapperProvider, basalRateTransformerProvider, therapyContextMapperProvider, bolusEventMapperProvider, glucoseLimitTransformerProvider, lowGlucoseSuspendMapperProvider, autoModeStateMapperProvider, tempBasalRateStartedMapperProvider, tempBasalRateEndedMapperProvider, insulinSuspendedRecordTransformerProvider, annunciationClearedMapperProvider, annunciationStatusMapperProvider, cgmAnalyticsMapperProvider, maxAutoBasalRateTransformerProvider, maxBolusAmountTransformerProvider));
      this.simulatedHistoryDataProviderProvider = DoubleCheck.provider(com.pririrex.minimed.bl.dataprovider.DataRepositoryFactory.create(keyedRepositoryProvider));
      this.pumpHistorySourceProvider = DoubleCheck.provider(app.di3.DataProviderFactory.create(featureSwitch, historyDataProviderImplProvider, simulatedHistoryDataProviderProvider));
      this.queueRepositoryProvider = new ComponentGetter<>(() -> main.getGlucoseRepository());
      this.sakeKeyStoreProvider = new ComponentGetter<>(() -> pumpConnection.getCommandQueue());
      this.tlsCertificateTransformerProvider = DoubleCheck.provider((Provider<drarotro.TlsCertificateTransformer>) () -> new drarotro.TlsCertificateTransformer(certificateParserProvider.get()));
      this.sakeKeysRetrievalConfiguratorProvider = DoubleCheck.provider((Provider<drarotro.SakeKeysRetrievalConfigurator>) () -> new drarotro.SakeKeysRetrievalConfigurator(sakeKeyStoreProvider.get(), parametersForTestingProvider.get(), tlsCertificateStoreProvider.get(), urlToHostTransformerProvider.get(), tlsCertificateTransformerProvider.get(), localizedStringsProvider.get()));
      this.sakeKeysConfiguratorProvider = DoubleCheck.provider(app.di3.ServiceBinderFactory.create(serviceModule, sakeKeysRetrievalConfiguratorProvider));
      this.screenLockStateMonitorProvider = new ComponentGetter<>(() -> main.getUtilities());
      this.secureSessionsManagerProvider = new ComponentGetter<>(() -> ngpSecureSession.secureSessionsManager());
      this.dateFormatterProvider = DoubleCheck.provider((Provider<app.format.DateFormatter>) () -> app.format.StatisticsProvider.create());
      this.seriesRepositoryProvider = new ComponentGetter<>(() -> main.getReportRepository());
      this.generateAppInstanceIdUseCaseProvider = DoubleCheck.provider((Provider<appinstance.GenerateAppInstanceIdUseCase>) () -> new appinstance.GenerateAppInstanceIdUseCase());
      this.storeAppInstanceIdUseCaseProvider = DoubleCheck.provider((Provider<appinstance.StoreAppInstanceIdUseCase>) () -> new appinstance.StoreAppInstanceIdUseCase(typedRepositoryProvider.get()));
      this.initializeAppInstanceIdOnFirstLaunchUseCaseProvider = DoubleCheck.provider((Provider<appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase>) () -> new appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase(getAppInstanceIdUseCaseProvider.get(), generateAppInstanceIdUseCaseProvider.get(), storeAppInstanceIdUseCaseProvider.get()));
      this.sliceMetricRepositoryProvider = new ComponentGetter<>(() -> main.getDeviceRepository());
      this.sliceRecordRepositoryProvider = new ComponentGetter<>(() -> main.getEventRepository());
      this.setProvider = DoubleCheck.provider(app.di3.ServiceSetFactory.create(extensionRegistry));
      this.migrationProviderImplProvider = DoubleCheck.provider(database.migration.MigrationProviderImplFactory.create(setProvider));
      this.migrationProviderProvider = DoubleCheck.provider(app.di3.DataStoreFactory.create(extensionRegistry, migrationProviderImplProvider));
      this.migrationVersionStoreProvider = DoubleCheck.provider(app.di3.DataRepositoryFactory.create(extensionRegistry, keyedRepositoryProvider));
      this.migrationManagerProvider = DoubleCheck.provider(database.migration.MigrationManagerFactory.create(migrationProviderProvider, migrationVersionStoreProvider));
      this.migrationTaskProvider = DoubleCheck.provider(app.di3.MigrationTaskFactory.create(extensionRegistry, migrationManagerProvider));
      this.timerManagerProvider = DoubleCheck.provider(app.timer.TimerManagerFactory.create(contextProvider, clockProvider, alarmManagerProxyProvider));
      this.transferBlockReadRepositoryProvider = new ComponentGetter<>(() -> main.getSensorRepository());
      this.transferBlockRepositoryProvider = new ComponentGetter<>(() -> main.getTherapyRepository());
      this.handlerProvider = DoubleCheck.provider(app.di3.HandlerFactory.create(analyticsModule));
      this.appAnalyticsSchedulerProvider = DoubleCheck.provider((Provider<analytics2.AppAnalyticsScheduler>) () -> new analytics2.AppAnalyticsScheduler(appAnalyticsTrackerProvider.get(), handlerProvider.get()));
      this.userInstructionsRepositoryProvider = new ComponentGetter<>(() -> main.getAlarmRepository());
      this.backendImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.BackendImplFactory.create(syvaDorApiProvider, publicApiProvider, typedRepositoryProvider, parametersForTestingProvider, appAnalyticsTrackerProvider, simulatedWhitelistReaderProvider, authServiceProvider));
      this.simulatedBackendProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.simulation.SimulatedBackendFactory.create(contextProvider, typedRepositoryProvider, publicApiProvider, syvaDorApiProvider, parametersForTestingProvider, appAnalyticsTrackerProvider, simulatedWhitelistReaderProvider, authServiceProvider));
      this.fakeBackendApiProvider = DoubleCheck.provider(app.syvador.factory.SyvaDorRepositoryFactory.create(syvaDorApiProvider, publicApiProvider, typedRepositoryProvider, parametersForTestingProvider, appAnalyticsTrackerProvider, simulatedWhitelistReaderProvider, fakeAuthenticatorProvider));
      this.backendApiProvider = DoubleCheck.provider(app.di3.BackendSwitchFactory.create(posonaBackendModule, backendImplProvider, simulatedBackendProvider, fakeBackendApiProvider));
      this.backendApi2Provider = new DelegateFactory<>();
      this.defaultEulaManagerProvider = DoubleCheck.provider((Provider<eula.DefaultEulaManager>) () -> new eula.DefaultEulaManager(backendApi2Provider.get(), eulaStorageProvider.get()));
      this.eulaManagerProvider = (Provider) defaultEulaManagerProvider;
      this.defaultUserConsentManagerProvider = DoubleCheck.provider(consent.DefaultUserConsentManagerFactory.create(keyedRepositoryProvider, backendApi2Provider));
      this.simulatedUserConsentManagerProvider = DoubleCheck.provider(consent.SimulatedUserConsentManagerFactory.create(keyedRepositoryProvider, backendApi2Provider, typedRepositoryProvider));
      this.userConsentManagerProvider = DoubleCheck.provider(app.di3.NetworkConfigFactory.create(serviceModule, defaultUserConsentManagerProvider, simulatedUserConsentManagerProvider));
      this.masInitializerProvider = new ComponentGetter<>(() -> main.getMasInitializer());
      this.appLoggerConfiguratorProvider = InstanceFactory.create(appLogger);
      this.analyticsConfiguratorProvider = InstanceFactory.create(analyticsConfigurator);
      this.configureFirmwareUpdateBridarexApiUseCaseProvider = new ComponentGetter<>(() -> fota.getFotaSessionComponent());
      this.gdprManagerProvider = DoubleCheck.provider(gdpr.GdprManagerFactory.create(keyedRepositoryProvider, typedRepositoryProvider, gdprUrlBuilderProvider, eulaManagerProvider, userConsentManagerProvider, backendApi2Provider, masInitializerProvider, secureSessionBridarexClientConfiguratorProvider, sakeKeysConfiguratorProvider, environmentInfoProviderProvider, tlsCertificateStoreProvider, appLoggerConfiguratorProvider, analyticsConfiguratorProvider, configureFirmwareUpdateBridarexApiUseCaseProvider, appAnalyticsTrackerProvider));
      this.simulatedGdprManagerProvider = DoubleCheck.provider(gdpr.SimulatedGdprManagerFactory.create(keyedRepositoryProvider, eulaManagerProvider, gdprUrlBuilderProvider, typedRepositoryProvider, userConsentManagerProvider, backendApi2Provider, masInitializerProvider, secureSessionBridarexClientConfiguratorProvider, sakeKeysConfiguratorProvider, environmentInfoProviderProvider, tlsCertificateStoreProvider, appLoggerConfiguratorProvider, analyticsConfiguratorProvider, configureFirmwareUpdateBridarexApiUseCaseProvider, appAnalyticsTrackerProvider));
      this.gdprFacadeProvider = DoubleCheck.provider(app.di3.GdprFacadeFactory.create(serviceModule, gdprManagerProvider, simulatedGdprManagerProvider));
      this.incompleteUserConsentHandlerProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.IncompleteUserConsentHandlerFactory.create(gdprFacadeProvider, authServiceProvider));
      this.absentProfileGuardProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.AbsentProfileGuardFactory.create(authServiceProvider));
      this.outdatedDiscoveryConfigurationHandlerProvider = DoubleCheck.provider(app.di3.DiscoveryHandlerFactory.create(typedRepositoryProvider, gdprFacadeProvider, authServiceProvider));
      this.retryProceduresProvider = DoubleCheck.provider(app.di3.HandlerConfigFactory.create(outdatedDiscoveryConfigurationHandlerProvider));
      this.backendApiImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.BackendApiImplFactory.create(backendApiProvider, incompleteUserConsentHandlerProvider, absentProfileGuardProvider, retryProceduresProvider));
      DelegateFactory.setDelegate(backendApi2Provider, DoubleCheck.provider(app.di3.BackendAdapterFactory.create(backendApiImplProvider)));
      this.analyticsNetworkClientProvider = DoubleCheck.provider((Provider<app.syvador.analytics.AnalyticsNetworkClient>) () -> new app.syvador.analytics.AnalyticsNetworkClient(backendApi2Provider.get(), getUserUseCaseProvider.get(), getAppInstanceIdUseCaseProvider.get()));
      this.stubBleStatusProviderProvider = app.ble.StubBleStatusProviderFactory.getInstance();
      this.bleStatusProviderProvider = DoubleCheck.provider(app.di3.DataSourceFactory.create(featureSwitch, realBleStatusProviderProvider, stubBleStatusProviderProvider));
      this.pumpDataProviderImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.dataprovider.PumpDataProviderFactory.create(typedRepositoryProvider, clockProvider, pumpTimeSourceProvider, recordFilterProvider, contextProvider));
      this.pumpDataSourceProvider = DoubleCheck.provider(app.di3.DataSourceXFactory.create(pumpDataProviderImplProvider));
      this.annunciationMetadataProviderImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.notification.AnnunciationMetadataProviderFactory.create(localizedStringsProvider, gsonProvider));
      this.annunciationMetadataProviderProvider = DoubleCheck.provider(app.di3.NotificationHandlerFactory.create(annunciationMetadataProviderImplProvider));
      this.systemStateProviderImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.dataprovider.SystemStateProviderImpl_Factory.create(pumpDataSourceProvider, bleStatusProviderProvider, annunciationMetadataProviderProvider, communicationStatusProviderProvider, pumpListenerProvider));
      this.systemStatusDataProviderProvider = DoubleCheck.provider(app.di3.RepositoryFactory.create(systemStateProviderImplProvider));
      this.validAppVersionConfigurationsFilterProvider = DoubleCheck.provider((Provider<mobileconfig.ValidAppVersionConfigurationsFilter>) mobileconfig.HistoryFactory::create);
      this.supportStatusEvaluatorProvider = DoubleCheck.provider((Provider<app.compat.SupportStatusEvaluator>) app.compat.ModuleProvider::create);
      this.mobileConfigManagerImplProvider = DoubleCheck.provider(mobileconfig.ReadingsFactory.create(typedRepositoryProvider, backendApi2Provider, internetConnectionCheckerProvider, validAppVersionConfigurationsFilterProvider, supportStatusEvaluatorProvider));
      this.simulatedMobileCompatibilityCheckerProvider = DoubleCheck.provider((Provider<mobileconfig.SimulatedMobileCompatibilityChecker>) () -> new mobileconfig.SimulatedMobileCompatibilityChecker());
      this.mobileCompatibilityCheckerProvider = DoubleCheck.provider(app.di3.ConnectionFactory.create(applicationModule, mobileConfigManagerImplProvider, simulatedMobileCompatibilityCheckerProvider, parametersForTestingProvider));
      this.securityStatusMapperProvider = app.di.store.EmptyConstructorFactory.getInstance();
      this.mobileSecurityManagerImplProvider = DoubleCheck.provider(app.di.store.DeviceStoreFactory.create(contextProvider, parametersForTestingProvider, screenLockStateMonitorProvider, securityStatusMapperProvider));
      this.mobileSecurityManagerProvider = DoubleCheck.provider(app.di3.TimerFactory.create(applicationModule, mobileSecurityManagerImplProvider));
      this.mobileConfigurationProvider = DoubleCheck.provider(app.di3.ContextParametersFactory.create(contextProvider, parametersForTestingProvider));
      this.compatibilityStatusMapperProvider = DoubleCheck.provider((Provider<com.pririrex.minimed.bl.configmonitor.CompatibilityStatusMapper>) app.configmonitor.di.ConfigMonitorStateProvider::create);
      this.configurationSecurityStatusMapperProvider = DoubleCheck.provider((Provider<com.pririrex.minimed.bl.configmonitor.SecurityStatusMapper>) app.configmonitor.di.ConfigMonitorSettingsProvider::create);
      this.deviceConfigurationMonitorImplProvider = DoubleCheck.provider(app.configmonitor.di.ConfigMonitorFactory.create(mobileCompatibilityCheckerProvider, mobileSecurityManagerProvider, mobileConfigurationProvider, configurationSecurityStatusMapperProvider, compatibilityStatusMapperProvider));
      this.deviceConfigurationMonitorProvider = DoubleCheck.provider(app.di3.ConfigMonitorFactory.create(deviceConfigurationMonitorImplProvider));
      this.elapsedRealtimeClockProvider = DoubleCheck.provider((Provider<app.platform2.ElapsedRealtimeClock>) app.platform2.ElapsedRealtimeClockFactory::create);
      this.realTimeWorkerProvider = DoubleCheck.provider(app.scheduler.RealTimeWorkerFactory.create(elapsedRealtimeClockProvider));
      this.realTimeSchedulerProvider = DoubleCheck.provider(app.scheduler.RealTimeSchedulerFactory.create(elapsedRealtimeClockProvider, realTimeWorkerProvider));
      this.discoveryConfigurationCheckWakeLockProvider = DoubleCheck.provider(app.di3.AppContextFactory.create(contextProvider));
      this.outdatedDiscoveryConfigurationMonitorProvider = DoubleCheck.provider(app.di3.SyncCoordinatorFactory.create(outdatedDiscoveryConfigurationHandlerProvider, realTimeSchedulerProvider, backendApi2Provider, authServiceProvider, internetConnectionCheckerProvider, typedRepositoryProvider, retryProceduresProvider, discoveryConfigurationCheckWakeLockProvider));
      this.notificationTextBuilderProvider = DoubleCheck.provider(com.pririrex.minimed.bl.notification.NotificationBuilderFactory.create(pumpDataSourceProvider, localizedStringsProvider, recordFilterProvider, dateFormatterProvider));
      this.booleanStateSubjectProvider = DoubleCheck.provider(app.fota.SecondaryFactory.getInstance());
      this.alarmAlertManagerProvider = DoubleCheck.provider(com.pririrex.minimed.bl.notification.AlarmAlertManagerFactory.create(lansaLiaManagerProvider, featureFlagsProvider2, pumpDataSourceProvider, notificationTextBuilderProvider, localizedStringsProvider, annunciationMetadataProviderProvider, booleanStateSubjectProvider));
      this.notificationControllerProvider = DoubleCheck.provider(app.di3.NotificationControllerFactory.create(alarmAlertManagerProvider));
      this.statusDisplayPresenterProvider = DoubleCheck.provider(app.format.StatusDisplayPresenterFactory.create(contextProvider, recordFilterProvider, clockProvider, parametersForTestingProvider));
      this.notificationViewsProvider = InstanceFactory.create(notificationViews);
      this.pumpStatusNotificationPresenterProvider = DoubleCheck.provider(com.pririrex.minimed.bl.notification.NotificationFactory.create(pumpDataSourceProvider, statusDisplayPresenterProvider, notificationViewsProvider, systemStatusDataProviderProvider, deviceConfigurationMonitorProvider, nightModeProviderProvider, featureFlagsProvider2));
      this.notificationCoordinatorProvider = DoubleCheck.provider(app.di3.NotificationRouterFactory.create(pumpStatusNotificationPresenterProvider));
      this.appLogsNetworkClientProvider = DoubleCheck.provider((Provider<app.diagnostics.AppLogsNetworkClient>) () -> new app.diagnostics.AppLogsNetworkClient(backendApiProvider.get(), getAppInstanceIdUseCaseProvider.get(), getUserUseCaseProvider.get()));
      this.defaultUserInstructionManagerProvider = DoubleCheck.provider(app.instruction2.DefaultUserInstructionManagerFactory.create(backendApi2Provider, userInstructionsRepositoryProvider, keyedRepositoryProvider, typedRepositoryProvider));
      this.simulatedUserInstructionManagerProvider = DoubleCheck.provider(app.instruction2.SimulatedUserInstructionManagerFactory.create(backendApi2Provider, userInstructionsRepositoryProvider, keyedRepositoryProvider, typedRepositoryProvider));
      this.userInstructionManagerProvider = DoubleCheck.provider(app.di3.MetricsFactory.create(posonaBackendModule, defaultUserInstructionManagerProvider, simulatedUserInstructionManagerProvider));
      this.localTimeInRangeDataProviderProvider = DoubleCheck.provider(com.pririrex.minimed.bl.dataprovider.LocalTimeInRangeDataProviderFactory.create(pumpHistorySourceProvider, pumpTimeSourceProvider, pumpDataSourceProvider));
      this.timeInRangeDataProviderImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProviderFactory.create(pumpDataSourceProvider, localTimeInRangeDataProviderProvider));
      this.timeInRangeDataProviderProvider = DoubleCheck.provider(app.di3.DataProviderFactory2.create(applicationModule, timeInRangeDataProviderImplProvider));
      this.certificateErrorParserProvider = DoubleCheck.provider((Provider<certgen.CertificateErrorParser>) certgen.CertificateErrorParser::new);
      this.cgmStatusRecorderProvider = DoubleCheck.provider((Provider<cgm.CgmStatusRecorder>) cgm.CgmStatusRecorder::new);
      this.dataRepositoryProvider = DoubleCheck.provider((Provider<repository.DataRepository>) repository.DataRepository::new);
      this.decimalFormatterProvider = DoubleCheck.provider((Provider<platform.DecimalFormatter>) platform.DecimalFormatter::new);
      this.diagnosticLogsStoreProvider = DoubleCheck.provider((Provider<diagnostics.DiagnosticLogsStore>) diagnostics.DiagnosticLogsStore::new);
      this.eventBusErrorHandlerProvider = DoubleCheck.provider((Provider<eventbus.EventBusErrorHandler>) eventbus.EventBusErrorHandler::new);
      this.notificationFilterProvider = DoubleCheck.provider((Provider<filter.NotificationFilter>) filter.NotificationFilter::new);
      this.taskSchedulerProvider = DoubleCheck.provider((Provider<scheduling.TaskScheduler>) scheduling.TaskScheduler::new);
      this.resourcesHelperProvider = DoubleCheck.provider(new app.di3.ServiceBindingFactory());
      this.appStatusManagerImplProvider = DoubleCheck.provider(app.appstatus.AppStatusManagerFactory.create(typedRepositoryProvider));
      this.appStatusManagerProvider = DoubleCheck.provider(app.di3.DeviceSettingsFactory2.create(appStatusManagerImplProvider));
      this.pumpInfoPackagerProvider = DoubleCheck.provider(app.packager.PumpInfoPackagerFactory.create(pumpDataSourceProvider));
      this.configHolderProvider = new ComponentGetter<>(() -> pumpConnection.getPostConnectionRoutine());
      this.pumpStatePackagerProvider = DoubleCheck.provider(app.packager.DataProviderFactory.create(pumpDataSourceProvider, configHolderProvider, recordFilterProvider, featureFlagsProvider));
      this.historyEventsPackagerProvider = DoubleCheck.provider(app.packager.DataPackagerFactory.create(pumpHistorySourceProvider, pumpTimeSourceProvider, recordFilterProvider, typedRepositoryProvider));
      this.systemStatePackagerProvider = DoubleCheck.provider(app.packager.SystemStatePackagerFactory.create(systemStatusDataProviderProvider));
      this.phoneStatePackagerProvider = DoubleCheck.provider(app.packager.PhoneStatePackagerFactory.create(environmentInfoProviderProvider, clockProvider));
      this.annunciationHistoryPackagerProvider = DoubleCheck.provider(app.packager.AnnunciationHistoryPackagerFactory.create(annunciationMetadataProviderProvider, pumpDataSourceProvider, pumpHistorySourceProvider, localizedStringsProvider, pumpTimeSourceProvider));
      this.timeInRangePackagerProvider = DoubleCheck.provider(app.packager.TimeInRangePackagerFactory.create(timeInRangeDataProviderProvider));
      this.listProvider = DoubleCheck.provider(app.di3.PeriodicUploadersFactory.create(pumpInfoPackagerProvider, pumpStatePackagerProvider, historyEventsPackagerProvider, systemStatePackagerProvider, phoneStatePackagerProvider, annunciationHistoryPackagerProvider, timeInRangePackagerProvider));
      this.periodicMessageBuilderProvider = DoubleCheck.provider(app.syvador.periodic.PeriodicMessageBuilderFactory.create(listProvider));
      this.periodicMessageSourceProvider = DoubleCheck.provider(app.di3.DeviceSettingsFactory.create(periodicMessageBuilderProvider));
      this.stubSessionProvider = () -> session.StubSessionProvider.create();
      this.sessionProvider = DoubleCheck.provider(app.di3.StatusFactory.create(stubSessionProvider));
      this.periodicDataSyncOperationProviderProvider = DoubleCheck.provider(app.sync.PeriodicDataSyncOperationProviderFactory.create(periodicMessageSourceProvider, backendApi2Provider, sessionProvider));
      this.singleThreadSchedulerProviderProvider = DoubleCheck.provider(app.rx.SchedulerProviderFactory.create());
      this.snapshotQueueImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.snapshotqueue.SnapshotQueueImplFactory.create(queueRepositoryProvider, typedRepositoryProvider, backendApi2Provider, internetConnectionCheckerProvider, singleThreadSchedulerProviderProvider));
      this.snapshotUploaderProvider = DoubleCheck.provider(app.di3.SnapshotQueueFactory.create(snapshotQueueImplProvider));
      this.hatSyncOperationsProviderProvider = DoubleCheck.provider(app.sync.HatSyncOperationsProviderFactory.create(typedRepositoryProvider, snapshotUploaderProvider, secureSessionsManagerProvider, backendApi2Provider));
      this.snapshotUploadWakeLockProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.SnapshotUploadWakeLockFactory.create(contextProvider));
      this.periodicUploadWakeLockProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.PeriodicUploadWakeLockFactory.create(contextProvider));
      this.fotaStateProviderProvider = new ComponentGetter<>(() -> fota.getEventComponent());
      this.snapshotUploadTrackerProvider = DoubleCheck.provider(app.syvador.periodic.SnapshotProcessorFactory.create(typedRepositoryProvider, clockProvider));
      this.backendSyncEngineImplProvider = DoubleCheck.provider(com.pririrex.minimed.bl.backend.BackendDependenciesFactory.create(pumpDataSourceProvider, typedRepositoryProvider, systemStatusDataProviderProvider, internetConnectionCheckerProvider, appStatusManagerProvider, backendApi2Provider, periodicDataSyncOperationProviderProvider, hatSyncOperationsProviderProvider, clockProvider, keyedRepositoryProvider, pumpHistorySourceProvider, snapshotUploadWakeLockProvider, periodicUploadWakeLockProvider, timerManagerProvider, parametersForTestingProvider, analyticsCollectorProxyProvider, fotaStateProviderProvider, snapshotUploadTrackerProvider));
      this.backendLifecycleProvider = DoubleCheck.provider(app.di3.BackendServiceFactory.create(backendSyncEngineImplProvider));
      this.pumpDataExchange = new pump.PumpDataExchangeComponent(contextProvider, typedRepositoryProvider, keyedRepositoryProvider, historyDataRepositoryProvider, historyRefTimeTransformerProvider, sessionProvider, appStatusManagerProvider, singleThreadSchedulerProviderProvider, clockProvider, elapsedRealtimeClockProvider, timerManagerProvider, bleStatusProviderProvider, pumpTimeSourceProvider, pumpDataSourceProvider, internetConnectionCheckerProvider, authServiceProvider, secureSessionsManagerProvider, pumpTherapyDataApiProvider, new ComponentGetter<>(() -> main.getHatServiceOperator()), new ComponentGetter<>(() -> main.getHistoryAndTraceDownloader()), pumpConnection);
    }

    @Override
    public pump.PumpDataManager getPumpDataManager() {
      return pumpDataExchange.getPumpDataManager();
    }

    @Override
    public app.appstatus.AppStatusManager getAppStatusManager() {
      return appStatusManagerProvider.get();
    }

    @Override
    public instructions.UserInstructionsRepository getAlarmRepository() {
      return main.getAlarmRepository();
    }

    @Override
    public app.simulation.SimulationSettings getAlertPolicy() {
      return simulationSettingsProvider.get();
    }

    @Override
    public app.syvador.analytics.AnalyticsNetworkClient getAlertSettings() {
      return analyticsNetworkClientProvider.get();
    }

    @Override
    public analytics2.AnalyticsCollectorProxy getAnalyticsCollectorProxy() {
      return analyticsCollectorProxyProvider.get();
    }

    @Override
    public analytics2.AppAnalyticsScheduler getAnalyticsCollectorScheduler() {
      return appAnalyticsSchedulerProvider.get();
    }

    @Override
    public app.syvador.analytics.AnalyticsNetworkClient getAnalyticsNetworkClient() {
      return analyticsNetworkClientProvider.get();
    }

    @Override
    public app.analytics5.AppAnalytics getAppConfig() {
      return appAnalyticsProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.utilities.AppForegroundStateProvider getAppForegroundStateProvider() {
      return main.getAppForegroundStateProvider();
    }

    @Override
    public com.pririrex.applogs.api.AppLogs getAppLogs() {
      return main.getAppLogs();
    }

    @Override
    public com.pririrex.minimed.bl.appsetup.LansaLiaManager getAppSetup() {
      return lansaLiaManagerProvider.get();
    }

    @Override
    public app.pump.callback.PumpListener getAuthProvider() {
      return pumpListenerProvider.get();
    }

    @Override
    public auth.AuthService getAuthService() {
      return authServiceProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.backend.BackendApi getBackendApi() {
      return backendApiProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.backend.BackendLifecycle getBackendLifecycle() {
      return backendLifecycleProvider.get();
    }

    @Override
    public app.history.HistoryDataRepository getBackupRepository() {
      return main.getBackupRepository();
    }

    @Override
    public app.syvador.periodic.InternetConnectionChecker getBackupService() {
      return internetConnectionCheckerProvider.get();
    }

    @Override
    public app.ble.BleStatusProvider getBleStatusProvider() {
      return bleStatusProviderProvider.get();
    }

    @Override
    public app.bluetooth.state.BluetoothPermissionChecker getBluetoothPermissionChecker() {
      return bluetoothPermissionCheckerProvider.get();
    }

    @Override
    public certgen.CertificateErrorParser getCertGenErrorParser() {
      return certificateErrorParserProvider.get();
    }

    @Override
    public crypto2.CertificateParser getCertificateParser() {
      return certificateParserProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider getCgmDataProvider() {
      return communicationStatusProviderProvider.get();
    }

    @Override
    public cgm.CgmStatusRecorder getCgmStatusRecorder() {
      return cgmStatusRecorderProvider.get();
    }

    @Override
    public gdpr.GdprFacade getCommandRepository() {
      return gdprFacadeProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider getCommunicationStatusProvider() {
      return communicationStatusProviderProvider.get();
    }

    @Override
    public app.fota.BooleanStateSubject getPairedStateSubject() {
      return booleanStateSubjectProvider.get();
    }

    @Override
    public config.ConfigHolder getConfigHolder() {
      return Preconditions.checkNotNullFromComponent(pumpConnection.getPostConnectionRoutine());
    }

    @Override
    public com.pririrex.minimed.bl.backend.BackendApi2 getConnectionManager() {
      return backendApi2Provider.get();
    }

    @Override
    public android.net.ConnectivityManager getConnectivityManager() {
      return main.getConnectivityManager();
    }

    @Override
    public android.content.Context getContext() {
      return main.getContext();
    }

    @Override
    public com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi getCurrentTimeServiceApi() {
      return main.getCurrentTimeServiceApi();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider getDataProvider() {
      return systemStatusDataProviderProvider.get();
    }

    @Override
    public repository.DataRepository getDataRepository() {
      return dataRepositoryProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.repository.DataStorageHandler getDataStorageHandler() {
      return main.getDataStorageHandler();
    }

    @Override
    public app.platform.LocalizedStrings getDataStore() {
      return main.getDataStore();
    }

    @Override
    public platform.DecimalFormatter getDecimalFormatter() {
      return decimalFormatterProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor getDeviceConfigMonitor() {
      return deviceConfigurationMonitorProvider.get();
    }

    @Override
    public app.device.DeviceIdSource getDeviceIdSource() {
      return deviceIdSourceProvider.get();
    }

    @Override
    public app.discovery.OutdatedDiscoveryConfigurationMonitor getDeviceRegistry() {
      return outdatedDiscoveryConfigurationMonitorProvider.get();
    }

    @Override
    public app.history.slice.SliceMetricRepository getDeviceRepository() {
      return main.getDeviceRepository();
    }

    @Override
    public app.diagnostics.DiagnosticLogsManager getDiagnosticLogsManager() {
      return diagnosticLogsManagerProvider.get();
    }

    @Override
    public app.diagnostics.DiagnosticLogsStorageDispatcher getDiagnosticLogsStorageDispatcher() {
      return diagnosticLogsStorageDispatcherProvider.get();
    }

    @Override
    public diagnostics.DiagnosticLogsStore getDiagnosticLogsStore() {
      return diagnosticLogsStoreProvider.get();
    }

    @Override
    public app.platform.EnvironmentInfoProvider getEnvironmentInfoProvider() {
      return environmentInfoProviderProvider.get();
    }

    @Override
    public app.eula.EulaStorage getEulaStorage() {
      return eulaStorageProvider.get();
    }

    @Override
    public eventbus.EventBusErrorHandler getEventBus() {
      return eventBusErrorHandlerProvider.get();
    }

    @Override
    public pump.history.SliceRecordRepository getEventRepository() {
      return main.getEventRepository();
    }

    @Override
    public com.pririrex.minimed.bl.notification.FeatureFlags getFeatureFlagSource() {
      return featureFlagsProvider2.get();
    }

    @Override
    public app.testing.TlsCertificateStore getFeatureFlags() {
      return main.getFeatureFlags();
    }

    @Override
    public rangefilter.RecordFilter getRecordFilter() {
      return recordFilterProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler getGattService() {
      return incompleteUserConsentHandlerProvider.get();
    }

    @Override
    public data.query.QueueRepository getGlucoseRepository() {
      return main.getGlucoseRepository();
    }

    @Override
    public com.google.gson.Gson getGson() {
      return main.getGson();
    }

    @Override
    public com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator getHatServiceOperator() {
      return main.getHatServiceOperator();
    }

    @Override
    public com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader getHistoryAndTraceDownloader() {
      return main.getHistoryAndTraceDownloader();
    }

    @Override
    public app.history.HistoryDataRepository getHistoryDataRepository() {
      return historyDataRepositoryProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler getIncompleteUserConsentHandler() {
      return incompleteUserConsentHandlerProvider.get();
    }

    @Override
    public app.syvador.periodic.InternetConnectionChecker getInternetConnectionChecker() {
      return internetConnectionCheckerProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.repository.KeyedReader getKeyedReader() {
      return keyedReaderProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.repository.KeyedRepository getKeyedRepository() {
      return keyedRepositoryProvider.get();
    }

    @Override
    public app.securesession.config.SecureSessionBridarexClientConfigurator getLocalStore() {
      return secureSessionBridarexClientConfiguratorProvider.get();
    }

    @Override
    public app.platform.LocalizedStrings getLocalizedStrings() {
      return localizedStringsProvider.get();
    }

    @Override
    public app.di6.LogExporter getLogExporter() {
      return logExporterProvider.get();
    }

    @Override
    public app.di6.LogExporter getLogsConfig() {
      return main.getLogsConfig();
    }

    @Override
    public com.pririrex.minimed.data.syvador.mas.MasAuthenticator getMasAuthenticator() {
      return main.getMasAuthenticator();
    }

    @Override
    public com.pririrex.minimed.data.syvador.mas.MasInitializer getMasInitializer() {
      return main.getMasInitializer();
    }

    @Override
    public app.metrics.MetricsRecorder getMetricsRecorder() {
      return metricsRecorderProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.notification.FeatureFlags getNotificationChannelManager() {
      return featureFlagsProvider2.get();
    }

    @Override
    public com.pririrex.minimed.bl.notification.NotificationController getNotificationController() {
      return notificationControllerProvider.get();
    }

    @Override
    public filter.NotificationFilter getNotificationFilter() {
      return notificationFilterProvider.get();
    }

    @Override
    public android.app.NotificationManager getNotificationManager() {
      return main.getNotificationManager();
    }

    @Override
    public com.pririrex.minimed.bl.notification.NotificationController getNotificationManager2() {
      return notificationControllerProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.notification.Notifier getNotificationPolicy() {
      return notifierProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.notification.NotificationCoordinator getNotificationRouter() {
      return notificationCoordinatorProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.notification.NightModeProvider getNotificationSettings() {
      return nightModeProviderProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler getOutdatedDiscoveryHandler() {
      return outdatedDiscoveryConfigurationHandlerProvider.get();
    }

    @Override
    public alarm.AlarmManagerProxy getPairingService() {
      return alarmManagerProxyProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.ParametersForTesting getParametersForTesting() {
      return main.getParametersForTesting();
    }

    @Override
    public android.os.PowerManager getPowerManager() {
      return main.getPowerManager();
    }

    @Override
    public analytics2.AnalyticsCollectorProxy getDashboardAnalyticsCollectorProxy() {
      return analyticsCollectorProxyProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.syvador.api.PublicApi getPublicApi() {
      return main.getPublicApi();
    }

    @Override
    public consent.UserConsentManager getPumpCommunicator() {
      return userConsentManagerProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.PumpDataSource getPumpDataSource() {
      return pumpDataSourceProvider.get();
    }

    @Override
    public app.diagnostics.AppLogsNetworkClient getPumpDataStore() {
      return appLogsNetworkClientProvider.get();
    }

    @Override
    public app.bluetooth.state.BluetoothPermissionChecker getPumpDevice() {
      return main.getPumpDevice();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.PumpHistorySource getPumpHistorySource() {
      return pumpHistorySourceProvider.get();
    }

    @Override
    public app.pump.callback.PumpListener getPumpListener() {
      return pumpListenerProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.PumpDataSource getPumpSource() {
      return pumpDataSourceProvider.get();
    }

    @Override
    public app.instruction2.UserInstructionManager getPumpStatus() {
      return userInstructionManagerProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.pump.PumpTherapyDataApi getPumpTherapyData() {
      return main.getPumpTherapyData();
    }

    @Override
    public com.pririrex.minimed.data.pump.PumpTherapyDataApi getPumpTherapyDataApi() {
      return pumpTherapyDataApiProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.PumpTimeSource getPumpTimeSource() {
      return pumpTimeSourceProvider.get();
    }

    @Override
    public data.query.QueueRepository getQueueRepository() {
      return queueRepositoryProvider.get();
    }

    @Override
    public app.eula.EulaStorage getReminderRepository() {
      return main.getReminderRepository();
    }

    @Override
    public com.pririrex.minimed.data.repository.SeriesRepository getReportRepository() {
      return main.getReportRepository();
    }

    @Override
    public app.resources2.ResourcesHelper getResourcesHelper() {
      return resourcesHelperProvider.get();
    }

    @Override
    public drarotro.SakeKeysConfigurator getSakeKeysConfigurator() {
      return sakeKeysConfiguratorProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.utilities.ScreenLockStateMonitor getScreenLockStateMonitor() {
      return screenLockStateMonitorProvider.get();
    }

    @Override
    public com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager getSecureSession() {
      return secureSessionsManagerProvider.get();
    }

    @Override
    public app.securesession.config.SecureSessionBridarexClientConfigurator getSecureSessionClientConfigurator() {
      return secureSessionBridarexClientConfiguratorProvider.get();
    }

    @Override
    public app.history.transfer.TransferBlockReadRepository getSensorRepository() {
      return main.getSensorRepository();
    }

    @Override
    public app.format.DateFormatter getSensorSettings() {
      return dateFormatterProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.repository.SeriesRepository getSeriesRepository() {
      return seriesRepositoryProvider.get();
    }

    @Override
    public appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase getSessionManager() {
      return initializeAppInstanceIdOnFirstLaunchUseCaseProvider.get();
    }

    @Override
    public app.platform.EnvironmentInfoProvider getSessionStore() {
      return main.getSessionStore();
    }

    @Override
    public alarm.AlarmManagerProxy getSessionTracker() {
      return alarmManagerProxyProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.repository.KeyedRepository getSettingsRepository() {
      return main.getSettingsRepository();
    }

    @Override
    public app.platform.Clock getSettingsStore() {
      return main.getSettingsStore();
    }

    @Override
    public auth.AuthService getSettingsStore2() {
      return authServiceProvider.get();
    }

    @Override
    public app.simulation.SimulationSettings getSimulationSettings() {
      return simulationSettingsProvider.get();
    }

    @Override
    public app.history.slice.SliceMetricRepository getSliceMetricRepository() {
      return sliceMetricRepositoryProvider.get();
    }

    @Override
    public pump.history.SliceRecordRepository getSliceRecordRepository() {
      return sliceRecordRepositoryProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.backend.BackendLifecycle getSyncService() {
      return backendLifecycleProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.syvador.SyvaDorApi getSyvaDorApi() {
      return main.getSyvaDorApi();
    }

    @Override
    public network2.NetworkStateProvider getSyvaDorSession() {
      return main.getSyvaDorSession();
    }

    @Override
    public com.pririrex.minimed.data.repository.KeyedReader getSyvadorRepository() {
      return main.getSyvadorRepository();
    }

    @Override
    public scheduling.TaskScheduler getTaskScheduler() {
      return taskSchedulerProvider.get();
    }

    @Override
    public app.metrics.MetricsRecorder getTherapyProvider() {
      return metricsRecorderProvider.get();
    }

    @Override
    public history.transfer.TransferBlockRepository getTherapyRepository() {
      return main.getTherapyRepository();
    }

    @Override
    public app.bluetooth.state.FeatureFlags getTherapyStatus() {
      return main.getTherapyStatus();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider getTimeInRangeDataProvider() {
      return timeInRangeDataProviderProvider.get();
    }

    @Override
    public com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider getTimeInRangeProvider() {
      return timeInRangeDataProviderProvider.get();
    }

    @Override
    public database.migration.MigrationTask getTimeProvider() {
      return migrationTaskProvider.get();
    }

    @Override
    public app.timer.TimerManager getTimerManager() {
      return timerManagerProvider.get();
    }

    @Override
    public app.testing.TlsCertificateStore getTlsCertificateStore() {
      return tlsCertificateStoreProvider.get();
    }

    @Override
    public crypto2.CertificateParser getTokenProvider() {
      return main.getTokenProvider();
    }

    @Override
    public app.history.transfer.TransferBlockReadRepository getTransferBlockReadRepository() {
      return transferBlockReadRepositoryProvider.get();
    }

    @Override
    public app.history.transfer.TransferBlockReadRepository getTransferBlockReader() {
      return transferBlockReadRepositoryProvider.get();
    }

    @Override
    public history.transfer.TransferBlockRepository getTransferBlockRepository() {
      return transferBlockRepositoryProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.repository.TypedRepository getTypedRepository() {
      return typedRepositoryProvider.get();
    }

    @Override
    public analytics2.AppAnalyticsTracker getUnitConverter() {
      return appAnalyticsTrackerProvider.get();
    }

    @Override
    public analytics2.AppAnalyticsScheduler getUnitPreferences() {
      return appAnalyticsSchedulerProvider.get();
    }

    @Override
    public consent.UserConsentManager getUserConsentManager() {
      return userConsentManagerProvider.get();
    }

    @Override
    public instructions.UserInstructionsRepository getUserInstructionsRepository() {
      return userInstructionsRepositoryProvider.get();
    }

    @Override
    public com.pririrex.minimed.data.repository.TypedRepository getUserRepository() {
      return main.getUserRepository();
    }

    @Override
    public com.pririrex.minimed.data.utilities.ScreenLockStateMonitor getUtilities() {
      return main.getUtilities();
    }
  }
}
