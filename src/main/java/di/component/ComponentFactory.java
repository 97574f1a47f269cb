/*
 * Assembles a firmware-update dependency graph from seven inputs: four upstream components and
 * three modules. createBuilder hands out a builder that collects those inputs through chained
 * setters and, in build, rejects any that are missing before it constructs ComponentImpl. The
 * ComponentImpl constructor runs initialize, which wires javax.inject.Provider objects in
 * dependency order. Providers wrapped by DoubleCheck yield one shared instance per ComponentImpl,
 * while the rest either forward to an upstream component or build a new object on every get. The
 * public getters then read one of these providers, ask bleComponent, appComponent or
 * pumpConnectionComponent directly, or construct a fresh use case per call.
 */
package di.component;

import android.content.Context;

import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsManager;
import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth2.MonitorBluetoothStateUseCase;
import app.syvador.UpdateMetadataSource;
import config.ConfigHolder;
import app.connectivity.SyvadorRepositoryProvider;
import app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase;
import app.connectivity2.ConnectivityMonitor;
import app.di.controller.FirmwareUpdateEvents;
import app.di.controller.FirmwareUpdateManager;
import app.di.controller.FotaSession;
import app.di.factory2.MonitorWiFiConnectivityStateUseCase;
import app.di.factories2.ConnectivityReadinessUseCase;
import app.di.factories2.ProgressMapperFactory;
import app.di5.AppComponent;
import app.errors.ThrowableMapper;
import app.fota.BooleanFlag;
import app.fota.BooleanStateSubject;
import app.fota.CreateNotificationSpecUseCase;
import app.fota.DownloadCompleteNotifier;
import app.fota.FirmwareUpdateNotificationManager;
import app.fota.FotaComponentFactory;
import app.fota.ForegroundFactory;
import app.fota.ForegroundHandlerFactory;
import app.fota.ForegroundStateFactory;
import app.fota.HandlerNotificationFactory;
import app.fota.NotificationHandlerFactory;
import app.fota.PrimaryFactory;
import app.fota.SecondaryFactory;
import app.fota.TransferProgressNotifier;
import app.fota.UnsuccessfulBackgroundProcessNotifier;
import app.fota.UpdateAvailableNotifier;
import app.firmware.discard.CheckEligibilityProcedure;
import app.firmware.discard.ConfirmUpdateProcedure;
import app.firmware.discard.DiscardPackageProcedure;
import app.firmware.discard.ObtainCommandProcedure;
import app.firmware.discard.TransferPackageProcedure;
import app.firmware.model.FirmwareUpdateState;
import app.pump.connection.PumpConnectionComponent;
import app.repository.AssignPackageUseCase;
import app.repository.AvailablePackagesFetcher;
import app.repository.SessionFactory;
import app.repository.StoreFactory;
import app.stream.NgpSecureSessionComponent;
import app.testing.TlsCertificateStore;
import network.GetNetworkSettingsUseCase;
import ble.FirmwareUpdateComponent;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer_Factory;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.fota.data.notification.NotificationContentFactory;
import com.pririrex.minimed.fota.data.notification.NotificationPublisher;
import crypto2.CertificateParser;
import data.di.BleManagerFactory;
import data.di.DataSourceFactory;
import data.di.FotaBackendModule;
import data.di.FotaClientFactory;
import data.di.FotaFakeSwitchModule;
import data.di.NotificationManagerHolder;
import data.di.NotificationServiceFactory;
import data.di.RepositoryFactory;
import data.di.UseCaseFactory;
import di.firmware.ClientFactory;
import di.firmware.ConfigFactory;
import di.firmware.FotaStateProvider;
import di.firmware.FotaStateProviderImpl;
import di.firmware.FotaStateResolver;
import di.pump.HistoryBlock;
import di.pump.HistoryBlockFactory;
import di.pump.HistoryDataSource;
import di.pump.HistoryRepository;
import firmwareupdate2.RetrieveAndStoreFirmwareUpdateMetadataUseCase;
import firmwareupdate2.RetrieveFirmwareUpdateMetadataUseCase;
import firmwareupdate2.StoreFirmwareUpdateMetadataUseCase;
import permissions.BluetoothPermissionProvider;
import permissions.BluetoothPermissionProviderFactory;
import permissions.PermissionProvider;
import permissions.PermissionProviderFactory;
import scheduler.TimerManager;

/**
 * Holds no state; createBuilder is its only member and the only way to obtain a ComponentImpl.
 */
public final class ComponentFactory {
  /**
   * Returns a new, empty builder on every call, so builders are never shared and each one's build
   * yields its own ComponentImpl with its own scoped instances.
   */
  public static FotaComponent.Builder createBuilder() {
    return new ComponentBuilder();
  }

  /**
   * Holds the inputs until build(). fotaBackendModule is the only input that gets a default. The
   * other six go through dagger.internal.Preconditions.a in build() before ComponentImpl is constructed.
   */
  private static final class ComponentBuilder implements FotaComponent.Builder {
    /**
     * Set by withDataComponent; ComponentImpl uses it as the source for most adapter providers and
     * for several direct getters.
     */
    private AppComponent appComponent;

    private PumpConnectionComponent pumpConnectionComponent;

    private NgpSecureSessionComponent ngpSecureSessionComponent;

    /**
     * Set by withFirmwareUpdateComponent; ComponentImpl draws its procedures, session, state and
     * events from this component.
     */
    private FirmwareUpdateComponent bleComponent;

    /**
     * No setter in this builder assigns this field, so it is null until build fills it; a second
     * build on the same builder reuses the instance the first one created.
     */
    private FotaBackendModule fotaBackendModule;

    private FotaFakeSwitchModule fotaFakeSwitchModule;

    private NotificationManagerHolder notificationManagerHolder;

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class, so an unset
     * input fails here rather than later inside a provider. Calling build twice yields two
     * ComponentImpl objects that share the same inputs but not their scoped instances.
     */
    @Override
    public FotaComponent build() {
      // The four upstream components are passed to dagger.internal.Preconditions.a first, in the same order as their
      // fields.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(pumpConnectionComponent, PumpConnectionComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(ngpSecureSessionComponent, NgpSecureSessionComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(bleComponent, FirmwareUpdateComponent.class);
      // This is the only input that may be left unset; without the default, DataSourceFactory,
      // RepositoryFactory and UseCaseFactory in initialize would receive null.
      if (fotaBackendModule == null) {
        this.fotaBackendModule = new FotaBackendModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(fotaFakeSwitchModule, FotaFakeSwitchModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(notificationManagerHolder, NotificationManagerHolder.class);
      // The argument order differs from the field order and must follow the ComponentImpl
      // constructor, which takes the three modules first and the upstream components after them.
      return new ComponentImpl(fotaBackendModule, fotaFakeSwitchModule, notificationManagerHolder, appComponent, bleComponent, pumpConnectionComponent, ngpSecureSessionComponent);
    }

    @Override
    public ComponentBuilder withSimulationFlag(FotaFakeSwitchModule fotaFakeSwitchModule) {
      // checkNotNull throws NullPointerException at once, so null never reaches a field; the build
      // checks therefore catch only setters that were never called. The same holds for every
      // setter below.
      this.fotaFakeSwitchModule = dagger.internal.Preconditions.checkNotNull(fotaFakeSwitchModule);
      return this;
    }

    @Override
    public ComponentBuilder withDataComponent(AppComponent appComponent) {
      // Calling a setter again replaces the earlier value; the last value set before build is the
      // one used.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ComponentBuilder withNgpConnectComponent(PumpConnectionComponent pumpConnectionComponent) {
      this.pumpConnectionComponent = dagger.internal.Preconditions.checkNotNull(pumpConnectionComponent);
      return this;
    }

    @Override
    public ComponentBuilder withFirmwareUpdateComponent(FirmwareUpdateComponent bleComponent) {
      this.bleComponent = dagger.internal.Preconditions.checkNotNull(bleComponent);
      return this;
    }

    @Override
    public ComponentBuilder withNgpSecureSessionComponent(NgpSecureSessionComponent ngpSecureSessionComponent) {
      this.ngpSecureSessionComponent = dagger.internal.Preconditions.checkNotNull(ngpSecureSessionComponent);
      return this;
    }

    @Override
    public ComponentBuilder withSystemNotificationManager(NotificationManagerHolder notificationManagerHolder) {
      // The holder set here enters the graph in only one place: NotificationServiceFactory, behind
      // the scoped notificationPublisherProvider.
      this.notificationManagerHolder = dagger.internal.Preconditions.checkNotNull(notificationManagerHolder);
      return this;
    }
  }

  /**
   * Scoped providers live per instance, so two ComponentImpl objects never share a
   * NotificationPublisher, history repository, permission provider or flag.
   */
  private static final class ComponentImpl implements FotaComponent {
    private final ComponentImpl component = this;

    /**
     * The three upstream components are kept as fields because the getters and create helpers
     * query them at call time; the modules are needed only while initialize runs.
     */
    private final FirmwareUpdateComponent bleComponent;

    private final AppComponent appComponent;

    private final PumpConnectionComponent pumpConnectionComponent;

    /**
     * The provider fields are not final and are assigned once in initialize; any read before
     * initialize finishes would see null.
     */
    private javax.inject.Provider<ConfigHolder> configHolderProvider;

    /**
     * Shared by the assign, fetch and configure providers. It is unscoped, so each of them gets
     * whatever appComponent.getPumpRepository returns at the moment it builds its object.
     */
    private javax.inject.Provider<KeyedRepository> keyedRepositoryProvider;

    private javax.inject.Provider<AssignPackageUseCase> assignPackageUseCaseProvider;

    private javax.inject.Provider<AvailablePackagesFetcher> availablePackagesFetcherProvider;

    private javax.inject.Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider;

    private javax.inject.Provider<ParametersForTesting> parametersForTestingProvider;

    private javax.inject.Provider<TlsCertificateStore> tlsCertificateStoreProvider;

    private javax.inject.Provider<CertificateParser> certificateParserProvider;

    private javax.inject.Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureUseCaseProvider;

    private javax.inject.Provider<FirmwareUpdateEvents> firmwareUpdateEventsProvider;

    private javax.inject.Provider<NotificationContentFactory> notificationContentFactoryProvider;

    private javax.inject.Provider<CreateNotificationSpecUseCase> createNotificationSpecUseCaseProvider;

    /**
     * Scoped, so the four notifiers and getSystemNotificationManager all receive one publisher per
     * component.
     */
    private javax.inject.Provider<NotificationPublisher> notificationPublisherProvider;

    private javax.inject.Provider<AppForegroundStateProvider> appForegroundStateProviderProvider;

    /**
     * The notifier providers are unscoped, so a new notifier is made whenever a dependent calls
     * get on one.
     */
    private javax.inject.Provider<UpdateAvailableNotifier> updateAvailableNotifierProvider;

    private javax.inject.Provider<DownloadCompleteNotifier> downloadCompleteNotifierProvider;

    private javax.inject.Provider<UnsuccessfulBackgroundProcessNotifier> unsuccessfulBackgroundProcessNotifierProvider;

    private javax.inject.Provider<TransferProgressNotifier> transferProgressNotifierProvider;

    private javax.inject.Provider<FirmwareUpdateNotificationManager> firmwareUpdateNotificationManagerProvider;

    private javax.inject.Provider<UpdateMetadataSource> updateMetadataSourceProvider;

    private javax.inject.Provider<HistoryBlock> historyBlockProvider;

    private javax.inject.Provider<HistoryDataSource> historyDataSourceProvider;

    private javax.inject.Provider<HistoryRepository> historyRepositoryProvider;

    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<BluetoothPermissionChecker> bluetoothPermissionCheckerProvider;

    private javax.inject.Provider<BluetoothPermissionProvider> bluetoothPermissionProvider;

    private javax.inject.Provider<PermissionProvider> permissionProvider;

    private javax.inject.Provider<FotaSession> fotaSessionProvider;

    private javax.inject.Provider<FotaStateResolver> fotaStateResolverProvider;

    private javax.inject.Provider<FotaStateProviderImpl> fotaStateProviderImplProvider;

    private javax.inject.Provider<FotaStateProvider> fotaStateProviderProvider;

    private javax.inject.Provider<BooleanStateSubject> booleanStateSubjectProvider;

    private javax.inject.Provider<BooleanFlag> booleanFlagProvider;

    /**
     * Builds a new GetNetworkSettingsUseCase on every call over appComponent.getIdentityRepository().
     */
    private GetNetworkSettingsUseCase getContextProvider() {
      // Wrapping the repository lookup in a Kotlin lazy means appComponent.getIdentityRepository
      // is not called until IdentityRepositoryItemStore first reads the value, and is then called
      // at most once per store.
      return new GetNetworkSettingsUseCase(new app.connectivity.IdentityRepositoryItemStore(kotlin.LazyKt.lazy(appComponent::getIdentityRepository)));
    }

    // Builds the provider graph; each provider is created after the ones it depends on.
    private void initialize(final FotaBackendModule fotaBackendModule,
        final FotaFakeSwitchModule fotaFakeSwitchModule,
        final NotificationManagerHolder notificationManagerHolder, final AppComponent appComponent,
        final FirmwareUpdateComponent bleComponent,
        final PumpConnectionComponent pumpConnectionComponent,
        final NgpSecureSessionComponent ngpSecureSessionComponent) {
      // The adapter providers come first because the factory-made providers below take them as
      // arguments; the adapters hold no cache of their own.
      this.configHolderProvider = new ConfigHolderProvider(pumpConnectionComponent);
      this.keyedRepositoryProvider = new KeyedRepositoryProvider(appComponent);
      // DoubleCheck.provider memoises: the first get builds through SessionFactory and later gets
      // return that object, so getCryptoComponent always returns one AssignPackageUseCase for this
      // component.
      this.assignPackageUseCaseProvider = dagger.internal.DoubleCheck.provider(SessionFactory.create(configHolderProvider, keyedRepositoryProvider));
      // Likewise memoised, so getStorageSettings returns one AvailablePackagesFetcher per
      // component.
      this.availablePackagesFetcherProvider = dagger.internal.DoubleCheck.provider(StoreFactory.create(keyedRepositoryProvider));
      this.firmwareUpdateManagerProvider = new FirmwareUpdateManagerProvider(bleComponent);
      this.parametersForTestingProvider = new ParametersForTestingProvider(appComponent);
      this.tlsCertificateStoreProvider = new TlsCertificateStoreProvider(appComponent);
      this.certificateParserProvider = new CertificateParserProvider(appComponent);
      // Needs five providers assigned above plus the stateless transformer factory; moving this
      // line earlier would let SyvadorRepositoryProvider.create capture null fields.
      this.configureUseCaseProvider = dagger.internal.DoubleCheck.provider(SyvadorRepositoryProvider.create(firmwareUpdateManagerProvider, parametersForTestingProvider, keyedRepositoryProvider, tlsCertificateStoreProvider, UrlToHostTransformer_Factory.create(), certificateParserProvider));
      this.firmwareUpdateEventsProvider = new FirmwareUpdateEventsProvider(bleComponent);
      this.notificationContentFactoryProvider = new NotificationContentFactoryProvider(appComponent);
      // Unscoped: each get asks NotificationHandlerFactory for a new
      // CreateNotificationSpecUseCase.
      this.createNotificationSpecUseCaseProvider = NotificationHandlerFactory.create(notificationContentFactoryProvider);
      this.notificationPublisherProvider = dagger.internal.DoubleCheck.provider(NotificationServiceFactory.create(notificationManagerHolder));
      this.appForegroundStateProviderProvider = new AppForegroundStateProviderProvider(appComponent);
      // These three notifiers take the same three inputs: a spec builder, the shared publisher and
      // the app foreground state.
      this.updateAvailableNotifierProvider = ForegroundStateFactory.create(createNotificationSpecUseCaseProvider, notificationPublisherProvider, appForegroundStateProviderProvider);
      this.downloadCompleteNotifierProvider = ForegroundFactory.create(createNotificationSpecUseCaseProvider, notificationPublisherProvider, appForegroundStateProviderProvider);
      this.unsuccessfulBackgroundProcessNotifierProvider = ForegroundHandlerFactory.create(createNotificationSpecUseCaseProvider, notificationPublisherProvider, appForegroundStateProviderProvider);
      // Unlike the three notifiers above, the transfer-progress notifier is built without a
      // foreground-state provider.
      this.transferProgressNotifierProvider = HandlerNotificationFactory.create(createNotificationSpecUseCaseProvider, notificationPublisherProvider);
      // A scoped manager that combines the firmware-update events, the four notifiers and the
      // ProgressMapperFactory singleton; getConnectivityComponent returns this one instance.
      this.firmwareUpdateNotificationManagerProvider = dagger.internal.DoubleCheck.provider(FotaComponentFactory.create(firmwareUpdateEventsProvider, updateAvailableNotifierProvider, downloadCompleteNotifierProvider, unsuccessfulBackgroundProcessNotifierProvider, transferProgressNotifierProvider, ProgressMapperFactory.getInstance()));
      this.updateMetadataSourceProvider = new UpdateMetadataSourceProvider(appComponent);
      // HistoryBlock is unscoped, but its only consumer is the scoped data source on the next
      // line.
      this.historyBlockProvider = HistoryBlockFactory.of(updateMetadataSourceProvider);
      // fotaBackendModule takes part in building both the data source and the repository; each is
      // created once, so every createTimeService call sees the same HistoryRepository.
      this.historyDataSourceProvider = dagger.internal.DoubleCheck.provider(DataSourceFactory.create(fotaBackendModule, historyBlockProvider));
      this.historyRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryFactory.create(fotaBackendModule, historyDataSourceProvider));
      this.contextProvider = new AndroidContextProvider(appComponent);
      // fotaFakeSwitchModule is passed both here and to FotaClientFactory, so it takes part in
      // building the permission checker and the final PermissionProvider.
      this.bluetoothPermissionCheckerProvider = dagger.internal.DoubleCheck.provider(BleManagerFactory.create(fotaFakeSwitchModule, contextProvider));
      this.bluetoothPermissionProvider = BluetoothPermissionProviderFactory.create(bluetoothPermissionCheckerProvider);
      // PermissionProviderFactory.create() supplies a second permission source next to the
      // Bluetooth one; the scoped result is what getTransferComponent returns.
      this.permissionProvider = dagger.internal.DoubleCheck.provider(FotaClientFactory.create(fotaFakeSwitchModule, bluetoothPermissionProvider, PermissionProviderFactory.create()));
      this.fotaSessionProvider = new FotaSessionProvider(bleComponent);
      // The resolver is scoped, so the single instance from ConfigFactory is the one passed to the
      // state provider built next.
      this.fotaStateResolverProvider = dagger.internal.DoubleCheck.provider(ConfigFactory.getInstance());
      this.fotaStateProviderImplProvider = dagger.internal.DoubleCheck.provider(ClientFactory.create(fotaSessionProvider, fotaStateResolverProvider));
      // UseCaseFactory combines fotaBackendModule with the implementation above; getEventComponent
      // returns this scoped result.
      this.fotaStateProviderProvider = dagger.internal.DoubleCheck.provider(UseCaseFactory.create(fotaBackendModule, fotaStateProviderImplProvider));
      this.booleanStateSubjectProvider = dagger.internal.DoubleCheck.provider(SecondaryFactory.getInstance());
      // Both flags are scoped, so every caller of getSessionComponent or getCommunicationComponent
      // on this component gets the same object.
      this.booleanFlagProvider = dagger.internal.DoubleCheck.provider(PrimaryFactory.getInstance());
    }

    /**
     * Builds a new instance per call; appComponent.getAnalyticsComponent is queried each time, and
     * a null from it throws NullPointerException.
     */
    private MonitorBluetoothStateUseCase createTestDataService() {
      return new MonitorBluetoothStateUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsComponent()));
    }

    /**
     * Builds a new instance per call over appComponent.getNetworkComponent; its only caller is
     * getCheckConnectivityStateUseCase.
     */
    private MonitorWiFiConnectivityStateUseCase createSyncService() {
      return new MonitorWiFiConnectivityStateUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNetworkComponent()));
    }

    /**
     * Reads the scoped history repository, so each use case built here shares one
     * HistoryRepository, and the first call builds the whole history chain.
     */
    private RetrieveFirmwareUpdateMetadataUseCase createTimeService() {
      return new RetrieveFirmwareUpdateMetadataUseCase(historyRepositoryProvider.get());
    }

    /**
     * Fetches the identity repository eagerly, unlike getContextProvider, which defers the same
     * lookup through a lazy.
     */
    private StoreFirmwareUpdateMetadataUseCase createUserService() {
      return new StoreFirmwareUpdateMetadataUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getIdentityRepository()));
    }

    /**
     * Each adapter below keeps only its upstream component and calls it again on every get; any
     * caching comes from a DoubleCheck wrapper in initialize.
     */
    private static final class ConfigHolderProvider implements javax.inject.Provider<ConfigHolder> {
      private final PumpConnectionComponent pumpConnectionComponent;

      ConfigHolderProvider(PumpConnectionComponent pumpConnectionComponent) {
        this.pumpConnectionComponent = pumpConnectionComponent;
      }

      @Override
      public ConfigHolder get() {
        // checkNotNullFromComponent throws NullPointerException when the upstream method returns
        // null, so a missing dependency shows up at first use rather than at build.
        return dagger.internal.Preconditions.checkNotNullFromComponent(pumpConnectionComponent.getPostConnectionRoutine());
      }
    }

    private static final class KeyedRepositoryProvider implements javax.inject.Provider<KeyedRepository> {
      private final AppComponent appComponent;

      KeyedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public KeyedRepository get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPumpRepository());
      }
    }

    private static final class FirmwareUpdateManagerProvider implements javax.inject.Provider<FirmwareUpdateManager> {
      private final FirmwareUpdateComponent bleComponent;

      FirmwareUpdateManagerProvider(FirmwareUpdateComponent bleComponent) {
        this.bleComponent = bleComponent;
      }

      @Override
      public FirmwareUpdateManager get() {
        // getPumpStatusProvider makes this same upstream call directly instead of going through
        // this provider.
        return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getPumpStatusProvider());
      }
    }

    private static final class ParametersForTestingProvider implements javax.inject.Provider<ParametersForTesting> {
      private final AppComponent appComponent;

      ParametersForTestingProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ParametersForTesting get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getParametersForTesting());
      }
    }

    private static final class TlsCertificateStoreProvider implements javax.inject.Provider<TlsCertificateStore> {
      private final AppComponent appComponent;

      TlsCertificateStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TlsCertificateStore get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeviceComponent());
      }
    }

    private static final class CertificateParserProvider implements javax.inject.Provider<CertificateParser> {
      private final AppComponent appComponent;

      CertificateParserProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CertificateParser get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTimeComponent());
      }
    }

    private static final class FirmwareUpdateEventsProvider implements javax.inject.Provider<FirmwareUpdateEvents> {
      private final FirmwareUpdateComponent bleComponent;

      FirmwareUpdateEventsProvider(FirmwareUpdateComponent bleComponent) {
        this.bleComponent = bleComponent;
      }

      @Override
      public FirmwareUpdateEvents get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getDataRepository());
      }
    }

    private static final class NotificationContentFactoryProvider implements javax.inject.Provider<NotificationContentFactory> {
      private final AppComponent appComponent;

      NotificationContentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NotificationContentFactory get() {
        // getFotaNotifier reaches this same upstream method directly.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNotificationProvider());
      }
    }

    private static final class AppForegroundStateProviderProvider implements javax.inject.Provider<AppForegroundStateProvider> {
      private final AppComponent appComponent;

      AppForegroundStateProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppForegroundStateProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppForegroundStateProvider());
      }
    }

    private static final class UpdateMetadataSourceProvider implements javax.inject.Provider<UpdateMetadataSource> {
      private final AppComponent appComponent;

      UpdateMetadataSourceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UpdateMetadataSource get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getStorageComponent());
      }
    }

    private static final class AndroidContextProvider implements javax.inject.Provider<Context> {
      private final AppComponent appComponent;

      AndroidContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    private static final class FotaSessionProvider implements javax.inject.Provider<FotaSession> {
      private final FirmwareUpdateComponent bleComponent;

      FotaSessionProvider(FirmwareUpdateComponent bleComponent) {
        this.bleComponent = bleComponent;
      }

      @Override
      public FotaSession get() {
        // getDeviceProvider makes this same upstream call directly instead of going through this
        // provider.
        return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getDeviceProvider());
      }
    }

    @Override
    public AvailablePackagesFetcher getStorageSettings() {
      // Same instance on every call, from the memoised provider.
      return availablePackagesFetcherProvider.get();
    }

    @Override
    public TimerManager getTimerManager() {
      // Pass-through to appComponent with a null check and no caching; the getters below that
      // query bleComponent or appComponent work the same way.
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPumpDataComponent());
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPumpConnectionComponent());
    }

    @Override
    public ConfigureFirmwareUpdateBridarexApiUseCase getFotaSessionComponent() {
      // The first call builds the use case from its six providers; later calls return that
      // instance.
      return configureUseCaseProvider.get();
    }

    @Override
    public BooleanFlag getSessionComponent() {
      return booleanFlagProvider.get();
    }

    @Override
    public FirmwareUpdateManager getPumpStatusProvider() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getPumpStatusProvider());
    }

    @Override
    public FirmwareUpdateState getPumpSettings() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getPumpSettings());
    }

    @Override
    public ConnectivityMonitor getConnectivityMonitor() {
      // Returns the same upstream object that createSyncService wraps for the connectivity check.
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNetworkComponent());
    }

    @Override
    public CheckEligibilityProcedure getAlertProvider() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getAlertProvider());
    }

    @Override
    public ConfirmUpdateProcedure getHistoryProvider() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getHistoryProvider());
    }

    @Override
    public FirmwareUpdateNotificationManager getConnectivityComponent() {
      // Returns the scoped notification manager, so every caller observes one manager per
      // component.
      return firmwareUpdateNotificationManagerProvider.get();
    }

    @Override
    public PermissionProvider getTransferComponent() {
      return permissionProvider.get();
    }

    @Override
    public DiscardPackageProcedure getConnectionProvider() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getConnectionProvider());
    }

    @Override
    public TransferPackageProcedure getBleSession() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getBleSession());
    }

    @Override
    public FotaStateProvider getEventComponent() {
      return fotaStateProviderProvider.get();
    }

    @Override
    public ConnectivityReadinessUseCase getCheckConnectivityStateUseCase() {
      // Builds four fresh dependencies per call: the Wi-Fi and Bluetooth monitor use cases, a
      // network-settings use case over a lazy identity repository, and a ConfigHolder fetched
      // straight from pumpConnectionComponent rather than through configHolderProvider.
      return new ConnectivityReadinessUseCase(createSyncService(), createTestDataService(), getContextProvider(), dagger.internal.Preconditions.checkNotNullFromComponent(pumpConnectionComponent.getPostConnectionRoutine()));
    }

    @Override
    public BooleanStateSubject getCommunicationComponent() {
      return booleanStateSubjectProvider.get();
    }

    @Override
    public ThrowableMapper getThrowableMapper() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getServiceComponent());
    }

    @Override
    public RetrieveAndStoreFirmwareUpdateMetadataUseCase getRetrieveFirmwareMetadataUseCase() {
      // Three parts per call: a retrieve use case over the shared history repository, a store use
      // case over a freshly fetched identity repository, and ParametersForTesting read from
      // appComponent.
      return new RetrieveAndStoreFirmwareUpdateMetadataUseCase(createTimeService(), createUserService(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getParametersForTesting()));
    }

    @Override
    public NotificationPublisher getSystemNotificationManager() {
      return notificationPublisherProvider.get();
    }

    @Override
    public FotaSession getDeviceProvider() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getDeviceProvider());
    }

    @Override
    public AnalyticsEventFactory getAnalyticsEventFactory() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getBluetoothComponent());
    }

    @Override
    public NotificationContentFactory getFotaNotifier() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNotificationProvider());
    }

    @Override
    public AssignPackageUseCase getCryptoComponent() {
      return assignPackageUseCaseProvider.get();
    }

    @Override
    public FirmwareUpdateComponent getFirmwareUpdateComponent() {
      // Returns the stored reference itself without a null check; the builder has already rejected
      // a null component.
      return bleComponent;
    }

    @Override
    public FirmwareUpdateEvents getDataRepository() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getDataRepository());
    }

    @Override
    public ObtainCommandProcedure getTimeRepository() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(bleComponent.getTimeRepository());
    }

    private ComponentImpl(final FotaBackendModule fotaBackendModuleParam,
        final FotaFakeSwitchModule fotaFakeSwitchModuleParam,
        final NotificationManagerHolder notificationManagerHolderParam,
        final AppComponent appComponentParam, final FirmwareUpdateComponent bleComponentParam,
        final PumpConnectionComponent pumpConnectionComponentParam,
        final NgpSecureSessionComponent ngpSecureSessionComponentParam) {
      // The upstream components are stored before initialize runs; initialize works from its own
      // parameters, while the getters and helpers read these fields.
      this.bleComponent = bleComponentParam;
      this.appComponent = appComponentParam;
      this.pumpConnectionComponent = pumpConnectionComponentParam;
      initialize(fotaBackendModuleParam, fotaFakeSwitchModuleParam, notificationManagerHolderParam, appComponentParam, bleComponentParam, pumpConnectionComponentParam, ngpSecureSessionComponentParam);

    }
  }
}
