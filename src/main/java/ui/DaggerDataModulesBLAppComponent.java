package ui;

import android.app.Application;
import app.di2.ActivityModule;
import app.di2.AppModule;
import app.di2.FragmentModule;
import app.infobox.injection.InfoBoxComponentProvider;
import app.infobox.injection.InfoBoxModule;
import app.platform.Clock;
import app.platform.LocalClock;
import com.pririrex.minimed.BleConnectApplication;
import com.pririrex.minimed.BleConnectApplicationMembersInjector;
import com.pririrex.minimed.ui.base.ActivityEx_MembersInjector;
import com.pririrex.minimed.ui.base.ActivityMembersInjector;
import com.pririrex.minimed.ui.base.FragmentMembersInjector;
import com.pririrex.minimed.ui.lansalia.SyvadorSingleSignOnActivity_MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.component.FotaComponent;
import fota.di2.ActivityComponent;
import fota.di2.PumpGraphSubcomponent;
import java.util.Collections;
import java.util.function.Supplier;
import javax.inject.Provider;

/**
 * The UI component, written by hand in the form Dagger generates: one provider per binding, built
 * once per component from the service component (diComponent), the FOTA component and AppModule;
 * each activity component adds the bindings of its ActivityModule.
 */
public final class DaggerDataModulesBLAppComponent {

  private DaggerDataModulesBLAppComponent() {
  }

  public static DataModulesBLAppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements DataModulesBLAppComponent.Builder {
    private app.injection3.AppComponent diComponent;

    private AppModule appModule;

    private FotaComponent fotaBlComponent;

    @Override
    public Builder diComponent(app.injection3.AppComponent diComponent) {
      this.diComponent = Preconditions.checkNotNull(diComponent);
      return this;
    }

    @Override
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder fotaBlComponent(FotaComponent fotaBlComponent) {
      this.fotaBlComponent = Preconditions.checkNotNull(fotaBlComponent);
      return this;
    }

    @Override
    public DataModulesBLAppComponent build() {
      Preconditions.checkBuilderRequirement(diComponent, app.injection3.AppComponent.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(fotaBlComponent, FotaComponent.class);
      return new DataModulesBLAppComponentImpl(diComponent, appModule, fotaBlComponent);
    }
  }

  /**
   * A provider that reads its value from another component on every get(); a null there fails
   * here, as Dagger's component-dependency providers do.
   */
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

  private static final class DataModulesBLAppComponentImpl implements DataModulesBLAppComponent {
    private final app.injection3.AppComponent diComponent;

    private final AppModule appModule;

    private final FotaComponent fotaBlComponent;

    private Provider<app.discovery.OutdatedDiscoveryConfigurationMonitor> outdatedDiscoveryConfigurationMonitorProvider;

    private Provider<app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCaseProvider;

    private Provider<app.startup.NoOpTask> noOpTaskProvider;

    private Provider<com.pririrex.minimed.data.repository.DataStorageHandler> dataStorageHandlerProvider;

    private Provider<com.pririrex.minimed.data.repository.TypedRepository> typedRepositoryProvider;

    private Provider<appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase> initializeAppInstanceIdOnFirstLaunchUseCaseProvider;

    private Provider<android.content.Context> contextProvider;

    private Provider<app.startup.LogApplicationStartupUseCase> logApplicationStartupUseCaseProvider;

    private Provider<com.pririrex.minimed.data.repository.KeyedRepository> keyedRepositoryProvider;

    private Provider<app.startup.LogApplicationTerminationUseCase> logApplicationTerminationUseCaseProvider;

    private Provider<com.pririrex.minimed.data.ParametersForTesting> parametersForTestingProvider;

    private Provider<com.pririrex.minimed.bl.appsetup.LansaLiaManager> lansaLiaManagerProvider;

    private Provider<app.firmwareupdate.DiagnosticLogsController> diagnosticLogsControllerProvider;

    private Provider<app.firmwareupdate.ServiceLifecycle> serviceLifecycleProvider;

    private Provider<app.di.controller.FotaSession> fotaSessionProvider;

    private Provider<com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor> deviceConfigurationMonitorProvider;

    private Provider<auth.AuthService> authServiceProvider;

    private Provider<gdpr.GdprFacade> gdprFacadeProvider;

    private Provider<app.timer.TimerManager> timerManagerProvider;

    private Provider<app.platform.Clock> clockProvider;

    private Provider<app.syvador.periodic.InternetConnectionChecker> internetConnectionCheckerProvider;

    private Provider<app.di.session.ConsentsCheckWakeLock> consentsCheckWakeLockProvider;

    private Provider<app.di.session.ConsentStatusMonitor> consentStatusMonitorProvider;

    private Provider<android.os.PowerManager> powerManagerProvider;

    private Provider<app.platform.PowerSaveModeMonitor> powerSaveModeMonitorProvider;

    private Provider<com.pririrex.minimed.bl.notification.Notifier> notifierProvider;

    private Provider<app.devicestatus.ConfigurationStatusTextProvider> configurationStatusTextProviderProvider;

    private Provider<app.devicestatus.ConfigurationStatusHandler> configurationStatusHandlerProvider;

    private Provider<android.app.Application> applicationProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.router.LansaLiaRouterImpl> lansaLiaRouterImplProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter> lansaLiaRouterProvider;

    private Provider<app.fota.BooleanFlag> booleanFlagProvider;

    private Provider<com.pririrex.minimed.bl.backend.SnapshotUploadChecker> snapshotUploadCheckerProvider;

    private Provider<app.platform.LocalClock> localClockProvider;

    private Provider<com.pririrex.minimed.data.utilities.ScreenLockStateMonitor> screenLockStateMonitorProvider;

    private Provider<app.injection2.SecurityProviderUpdater> securityProviderUpdaterProvider;

    private Provider<com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.SplashScreenPresenter> splashScreenPresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.UserConsentPresenter> userConsentPresenterProvider;

    private Provider<android.webkit.CookieManager> cookieManagerProvider;

    private Provider<android.webkit.WebStorage> webStorageProvider;

    private Provider<com.pririrex.minimed.ui.util.ConsentWebViewClient> consentWebViewClientProvider;

    private Provider<com.pririrex.minimed.ui.misc.EditUserConsentPresenter> editUserConsentPresenterProvider;

    private Provider<app.instruction2.UserInstructionManager> userInstructionManagerProvider;

    private Provider<com.pririrex.minimed.ui.menu.LicensePresenter> licensePresenterProvider;

    private Provider<com.pririrex.minimed.ui.menu.AcknowledgementsPresenter> acknowledgementsPresenterProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.PumpDataSource> pumpDataSourceProvider;

    private Provider<com.pririrex.minimed.ui.menu.AboutScreenPresenter> aboutScreenPresenterProvider;

    private Provider<com.pririrex.minimed.ui.menu.PairNewPumpDeleteOldPresenter> pairNewPumpDeleteOldPresenterProvider;

    private Provider<com.pririrex.minimed.bl.backend.BackendApi> backendApiProvider;

    private Provider<com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler> incompleteUserConsentHandlerProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.NoBluetoothPresenter> noBluetoothPresenterProvider;

    private Provider<lansalia.presenters.SelectNewSolvaVoPresenter> selectNewSolvaVoPresenterProvider;

    private Provider<com.pririrex.minimed.ui.menu.PairNewPumpCompatibilityPresenter> pairNewPumpCompatibilityPresenterProvider;

    private Provider<app.ble.BleStatusProvider> bleStatusProviderProvider;

    private Provider<app.device.DeviceIdSource> deviceIdSourceProvider;

    private Provider<com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler> outdatedDiscoveryConfigurationHandlerProvider;

    private Provider<fota.usecase.pump.GetLastAssociatedPumpUseCase> getLastAssociatedPumpUseCaseProvider;

    private Provider<fota.usecase.pump.StoreLastAssociatedPumpUseCase> storeLastAssociatedPumpUseCaseProvider;

    private Provider<app.di.factories.DeleteCheckForUpdateSummaryUseCase> deleteCheckForUpdateSummaryUseCaseProvider;

    private Provider<app.di.factories.DeleteCheckForUpdateCompletedFlagUseCase> deleteCheckForUpdateCompletedFlagUseCaseProvider;

    private Provider<app.di.factories2.DeleteCheckTransferredPackageResultUseCase> deleteCheckTransferredPackageResultUseCaseProvider;

    private Provider<app.firmwareupdate2.DeleteUpdateConfirmationStatusUseCase> deleteUpdateConfirmationStatusUseCaseProvider;

    private Provider<app.firmwareupdate2.DeleteUpdateStageUseCase> deleteUpdateStageUseCaseProvider;

    private Provider<app.firmwareupdate2.DeleteConfirmUpdateDataUseCase> deleteConfirmUpdateDataUseCaseProvider;

    private Provider<com.pririrex.minimed.ui.misc.InvalidAccountTypePresenter> invalidAccountTypePresenterProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider> communicationStatusProviderProvider;

    private Provider<com.pririrex.minimed.ui.misc.PumpCommunicationErrorPresenter> pumpCommunicationErrorPresenterProvider;

    private Provider<app.simulation.SimulationSettings> simulationSettingsProvider;

    private Provider<com.pririrex.minimed.ui.simulation.SimulationPresenter> simulationPresenterProvider;

    private Provider<app.diagnostics.DiagnosticLogsManager> diagnosticLogsManagerProvider;

    private Provider<app.firmwareupdate.DiagnosticLogsLauncher> diagnosticLogsLauncherProvider;

    private Provider<com.pririrex.minimed.ui.menu.logs.DiagnosticLogsPresenter> diagnosticLogsPresenterProvider;

    private Provider<com.pririrex.minimed.ui.menu.PairDevicePresenter> pairDevicePresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.WelcomePresenter> welcomePresenterProvider;

    private Provider<lansalia.presenters.UserConsentFlowPresenter> userConsentFlowPresenterProvider;

    private Provider<lansalia.presenters.SignInEulaPresenter> signInEulaPresenterProvider;

    private Provider<com.pririrex.minimed.ui.misc.ChangeSignInEditUserConsentPresenter> changeSignInEditUserConsentPresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.Intro1Presenter> intro1PresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.Intro2Presenter> intro2PresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.Intro3Presenter> intro3PresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.SignInPresenter> signInPresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.EulaPresenter> eulaPresenterProvider;

    private Provider<com.pririrex.minimed.ui.misc.UserConsentErrorPresenter> userConsentErrorPresenterProvider;

    private Provider<com.pririrex.minimed.ui.home.HomePage3Presenter> homePage3PresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.UsingMiniMedConnectPresenter> usingMiniMedConnectPresenterProvider;

    private Provider<alarm.AlarmManagerProxy> alarmManagerProxyProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.GettingStartedPresenter> gettingStartedPresenterProvider;

    private Provider<com.pririrex.minimed.ui.menu.ChangeSignInEulaPresenter> changeSignInEulaPresenterProvider;

    private Provider<com.pririrex.minimed.ui.menu.PairNewPumpPrepPresenter> pairNewPumpPrepPresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.AppStartupMessagePresenter> appStartupMessagePresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.SelectSolvaVoPresenter> selectSolvaVoPresenterProvider;

    private Provider<com.pririrex.minimed.bl.notification.NotificationCoordinator> notificationCoordinatorProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.PairPumpCompatibilityPresenter> pairPumpCompatibilityPresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.PumpNotificationOptionsPresenter> pumpNotificationOptionsPresenterProvider;

    private Provider<com.pririrex.minimed.ui.lansalia.PumpPairedPresenter> pumpPairedPresenterProvider;

    private Provider<analytics2.AppAnalyticsScheduler> appAnalyticsSchedulerProvider;

    private Provider<database.migration.MigrationTask> migrationTaskProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.PumpTimeSource> pumpTimeSourceProvider;
    private Provider<app.startup.DatabaseIntegrityUseCase> databaseIntegrityUseCaseProvider;
    private Provider<com.pririrex.minimed.ui.instruction.InstructionPresenter> instructionPresenterProvider;
    private Provider<rangefilter.RecordFilter> recordFilterProvider;
    private Provider<com.pririrex.minimed.ui.util.StatusIconMapper> statusIconMapperProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider> systemStatusDataProviderProvider;
    private Provider<app.firmwareupdate.FirmwareUpdateAvailableUseCase> firmwareUpdateAvailableUseCaseProvider;
    private Provider<com.pririrex.minimed.ui.menu.MainMenuPresenter> mainMenuPresenterProvider;
    private Provider<com.pririrex.minimed.bl.backend.BackendApi2> backendApi2Provider;
    private Provider<com.pririrex.minimed.ui.menu.SyncToSyvaDorPresenter> syncToSyvaDorPresenterProvider;
    private Provider<com.pririrex.minimed.ui.menu.PairPumpSuccessPresenter> pairPumpSuccessPresenterProvider;
    private Provider<app.firmware.DeleteCheckInstalledPackageResultUseCase> deleteCheckInstalledPackageResultUseCaseProvider;
    private Provider<app.session2.ClearUpdateStepsUseCase> clearUpdateStepsUseCaseProvider;
    private Provider<firmwareupdate2.DeleteFirmwareUpdateMetadataUseCase> deleteFirmwareUpdateMetadataUseCaseProvider;
    private Provider<app.firmwareupdate2.DeleteInstallUpdateStateUseCase> deleteInstallUpdateStateUseCaseProvider;
    private Provider<app.di.factories2.DeletePackageTransferStatusUseCase> deletePackageTransferStatusUseCaseProvider;
    private Provider<app.history.factory.DeletePumpAssociationFlowResultTypeUseCase> deletePumpAssociationFlowResultTypeUseCaseProvider;
    private Provider<app.firmware.clear.ClearFirmwareUpdateDataUseCase> clearFirmwareUpdateDataUseCaseProvider;
    private Provider<fota.usecase.pump.HandleAssociatedPumpUseCase> handleAssociatedPumpUseCaseProvider;
    private Provider<app.firmwareupdate.FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider;
    private Provider<lansalia.presenters.PairPumpFlowPresenter> pairPumpFlowPresenterProvider;
    private Provider<lansalia.presenters.PumpNotificationOptionsMenuPresenter> pumpNotificationOptionsMenuPresenterProvider;
    private Provider<consent.UserConsentManager> userConsentManagerProvider;
    private Provider<com.pririrex.minimed.ui.menu.DeleteCurrentUserPresenter> deleteCurrentUserPresenterProvider;
    private Provider<com.pririrex.minimed.ui.lansalia.PairPumpPresenter> pairPumpPresenterProvider;
    private Provider<com.pririrex.minimed.bl.dataprovider.PumpHistorySource> pumpHistorySourceProvider;
    private Provider<com.pririrex.minimed.ui.home.graph.PumpGraphPresenter> pumpGraphPresenterProvider;

    private Provider<com.pririrex.minimed.bl.notification.NightModeProvider> nightModeProviderProvider;

    private Provider<app.format.DateFormatter> dateFormatterProvider;

    private Provider<com.pririrex.minimed.ui.util.CarbConverter> carbConverterProvider;

    private Provider<app.notification.ui.StatusNotificationView> statusNotificationViewProvider;

    private Provider<fota.status.FotaStatusHandler> fotaStatusHandlerProvider;

    private Provider<com.pririrex.minimed.ui.util.SpanStringFormatter> spanStringFormatterProvider;

    private Provider<com.pririrex.minimed.ui.home.TimeInRangePresenter> timeInRangePresenterProvider;

    private Provider<com.pririrex.minimed.bl.notification.FeatureFlags> notificationFeatureFlagsProvider;

    private Provider<com.pririrex.minimed.ui.util.TimeFormatter> timeFormatterProvider;

    private Provider<app.format.StatusDisplayPresenter> statusDisplayPresenterProvider;

    private Provider<com.pririrex.minimed.bl.notification.NotificationController> notificationControllerProvider;

    private Provider<com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider> timeInRangeDataProviderProvider;

    private Provider<app.fota.BooleanStateSubject> pairedStateSubjectProvider;

    private Provider<com.pririrex.minimed.ui.home.HomePagePresenter> homePagePresenterProvider;

    private Provider<com.pririrex.minimed.ui.menu.DisplayOptionsPresenter> displayOptionsPresenterProvider;

    private DataModulesBLAppComponentImpl(app.injection3.AppComponent diComponent, AppModule appModule,
        FotaComponent fotaBlComponent) {
      this.diComponent = diComponent;
      this.appModule = appModule;
      this.fotaBlComponent = fotaBlComponent;
      initialize();
    }

    /**
     * Each provider is built from providers assigned on earlier lines.
     */
    private void initialize() {
      this.outdatedDiscoveryConfigurationMonitorProvider = new ComponentGetter<>(() -> diComponent.getDeviceRegistry());
      this.configureFirmwareUpdateBridarexApiUseCaseProvider = new ComponentGetter<>(() -> fotaBlComponent.getFotaSessionComponent());
      this.noOpTaskProvider = () -> new app.startup.NoOpTask();
      this.dataStorageHandlerProvider = new ComponentGetter<>(() -> diComponent.getDataStorageHandler());
      this.typedRepositoryProvider = new ComponentGetter<>(() -> diComponent.getTypedRepository());
      this.initializeAppInstanceIdOnFirstLaunchUseCaseProvider = new ComponentGetter<>(() -> diComponent.getSessionManager());
      this.contextProvider = new ComponentGetter<>(() -> diComponent.getContext());
      this.logApplicationStartupUseCaseProvider = () -> new app.startup.LogApplicationStartupUseCase(contextProvider.get());
      this.keyedRepositoryProvider = new ComponentGetter<>(() -> diComponent.getKeyedRepository());
      this.logApplicationTerminationUseCaseProvider = () -> new app.startup.LogApplicationTerminationUseCase(contextProvider.get(), keyedRepositoryProvider.get());
      this.parametersForTestingProvider = new ComponentGetter<>(() -> diComponent.getParametersForTesting());
      this.lansaLiaManagerProvider = new ComponentGetter<>(() -> diComponent.getAppSetup());
      this.diagnosticLogsControllerProvider = new ComponentGetter<>(() -> diComponent.getInstrumentationHelper());
      this.serviceLifecycleProvider = new ComponentGetter<>(() -> diComponent.getRepositoryHelper());
      this.fotaSessionProvider = new ComponentGetter<>(() -> fotaBlComponent.getFirmwareUpdateComponent().getDeviceProvider());
      this.deviceConfigurationMonitorProvider = new ComponentGetter<>(() -> diComponent.getDeviceConfigMonitor());
      this.authServiceProvider = new ComponentGetter<>(() -> diComponent.getAuthService());
      this.gdprFacadeProvider = new ComponentGetter<>(() -> diComponent.getCommandRepository());
      this.timerManagerProvider = new ComponentGetter<>(() -> diComponent.getTimerManager());
      this.clockProvider = DoubleCheck.provider(() -> new Clock());
      this.internetConnectionCheckerProvider = new ComponentGetter<>(() -> diComponent.getInternetConnectionChecker());
      this.consentsCheckWakeLockProvider = app.di.session.ContextBoundFactory.create(contextProvider);
      this.consentStatusMonitorProvider = DoubleCheck.provider(app.di.session.DataSessionFactory.create(authServiceProvider, gdprFacadeProvider, timerManagerProvider, clockProvider, internetConnectionCheckerProvider, typedRepositoryProvider, consentsCheckWakeLockProvider, parametersForTestingProvider));
      this.powerManagerProvider = new ComponentGetter<>(() -> diComponent.getPowerManager());
      this.powerSaveModeMonitorProvider = DoubleCheck.provider((Provider<app.platform.PowerSaveModeMonitor>) () -> new app.platform.PowerSaveModeMonitor(contextProvider.get(), powerManagerProvider.get()));
      this.notifierProvider = new ComponentGetter<>(() -> diComponent.getNotificationPolicy());
      this.configurationStatusTextProviderProvider = () -> app.devicestatus.StatsFactory.create();
      this.configurationStatusHandlerProvider = DoubleCheck.provider(app.di2.ProvideAppControllerFactory.create(contextProvider, lansaLiaManagerProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, fotaSessionProvider, deviceConfigurationMonitorProvider, consentStatusMonitorProvider, powerSaveModeMonitorProvider, typedRepositoryProvider, notifierProvider, configurationStatusTextProviderProvider, clockProvider));
      this.applicationProvider = app.di2.ProvideApplicationFactory.create(appModule);
      this.lansaLiaRouterImplProvider = com.pririrex.minimed.ui.lansalia.router.LansaLiaRouterImpl_Factory.create();
      this.lansaLiaRouterProvider = DoubleCheck.provider(app.di2.ProvideLansaLiaRouterFactory.create(appModule, lansaLiaRouterImplProvider));
      this.booleanFlagProvider = new ComponentGetter<>(() -> fotaBlComponent.getSessionComponent());
      this.snapshotUploadCheckerProvider = com.pririrex.minimed.bl.backend.ProfileWakeLockFactory.create(typedRepositoryProvider);
      this.localClockProvider = DoubleCheck.provider(() -> new LocalClock());
      this.screenLockStateMonitorProvider = new ComponentGetter<>(() -> diComponent.getScreenLockStateMonitor());
      this.securityProviderUpdaterProvider = DoubleCheck.provider(app.injection2.ContextServiceFactory.create(contextProvider));
      this.snapshotAndPeriodicUploadErrorHandlerProvider = DoubleCheck.provider((Provider<com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler>) () -> new com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler(typedRepositoryProvider.get(), localClockProvider.get(), screenLockStateMonitorProvider.get()));
      this.splashScreenPresenterProvider = com.pririrex.minimed.ui.lansalia.SplashScreenPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, dataStorageHandlerProvider, deviceConfigurationMonitorProvider, booleanFlagProvider, snapshotUploadCheckerProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.userConsentPresenterProvider = com.pririrex.minimed.ui.lansalia.UserConsentPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, gdprFacadeProvider, authServiceProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.cookieManagerProvider = app.di2.ProvideCookieManagerFactory.create(appModule);
      this.webStorageProvider = app.di2.ProvideWebStorageFactory.create(appModule);
      this.consentWebViewClientProvider = DoubleCheck.provider((Provider<com.pririrex.minimed.ui.util.ConsentWebViewClient>) () -> app.di2.ProvideWebHelperFactory.provideWebHelper(appModule, applicationProvider.get(), DoubleCheck.lazy(cookieManagerProvider), DoubleCheck.lazy(webStorageProvider)));
      this.editUserConsentPresenterProvider = () -> initialized(base(com.pririrex.minimed.ui.misc.EditUserConsentPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), lansaLiaRouterProvider.get(), gdprFacadeProvider.get(), authServiceProvider.get(), consentWebViewClientProvider.get())), com.pririrex.minimed.ui.misc.EditUserConsentPresenterInitializer::initialize);
      this.userInstructionManagerProvider = new ComponentGetter<>(() -> diComponent.getPumpStatus());
      this.licensePresenterProvider = () -> initialized(base(com.pririrex.minimed.ui.menu.LicensePresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), gdprFacadeProvider.get())), lansalia.presenters.MenuPresenterInitializer::initializeView);
      this.acknowledgementsPresenterProvider = () -> initialized(base(com.pririrex.minimed.ui.menu.AcknowledgementsPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), gdprFacadeProvider.get())), lansalia.presenters.SecondaryMenuInitializer::initializeView);
      this.pumpDataSourceProvider = new ComponentGetter<>(() -> diComponent.getPumpDataSource());
      this.aboutScreenPresenterProvider = () -> base(com.pririrex.minimed.ui.menu.AboutScreenPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), pumpDataSourceProvider.get()));
      this.pairNewPumpDeleteOldPresenterProvider = () -> base(com.pririrex.minimed.ui.menu.PairNewPumpDeleteOldPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), pumpDataSourceProvider.get()));
      this.backendApiProvider = new ComponentGetter<>(() -> diComponent.getBackendApi());
      this.incompleteUserConsentHandlerProvider = new ComponentGetter<>(() -> diComponent.getIncompleteUserConsentHandler());
      this.noBluetoothPresenterProvider = com.pririrex.minimed.ui.lansalia.NoBluetoothPresenter_Factory.create(contextProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.selectNewSolvaVoPresenterProvider = () -> base(lansalia.presenters.SelectNewSolvaVoPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get()));
      this.pairNewPumpCompatibilityPresenterProvider = () -> base(com.pririrex.minimed.ui.menu.PairNewPumpCompatibilityPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get()));
      this.bleStatusProviderProvider = new ComponentGetter<>(() -> diComponent.getBleStatusProvider());
      this.deviceIdSourceProvider = new ComponentGetter<>(() -> diComponent.getDeviceIdSource());
      this.outdatedDiscoveryConfigurationHandlerProvider = new ComponentGetter<>(() -> diComponent.getOutdatedDiscoveryHandler());
      this.getLastAssociatedPumpUseCaseProvider = fota.usecase.pump.PumpRepositoryFactory.create(typedRepositoryProvider);
      this.storeLastAssociatedPumpUseCaseProvider = fota.usecase.pump.SessionFactory.create(typedRepositoryProvider);
      this.deleteCheckForUpdateSummaryUseCaseProvider = app.di.factories.BasicRepositoryFactory.create(typedRepositoryProvider);
      this.deleteCheckForUpdateCompletedFlagUseCaseProvider = app.di.factories.RepositoryHolderFactory.create(keyedRepositoryProvider);
      this.deleteCheckTransferredPackageResultUseCaseProvider = () -> new app.di.factories2.DeleteCheckTransferredPackageResultUseCase(typedRepositoryProvider.get());
      this.deleteUpdateConfirmationStatusUseCaseProvider = app.firmwareupdate2.ProfileFactory.create(typedRepositoryProvider);
      this.deleteUpdateStageUseCaseProvider = app.firmwareupdate2.SettingsFactory.create(typedRepositoryProvider);
      this.deleteConfirmUpdateDataUseCaseProvider = app.firmwareupdate2.CommandFactory.create(deleteUpdateConfirmationStatusUseCaseProvider, deleteUpdateStageUseCaseProvider);
      this.invalidAccountTypePresenterProvider = () -> base(com.pririrex.minimed.ui.misc.InvalidAccountTypePresenterFactory.create(contextProvider.get()));
      this.communicationStatusProviderProvider = new ComponentGetter<>(() -> diComponent.getCommunicationStatusProvider());
      this.pumpCommunicationErrorPresenterProvider = () -> base(com.pririrex.minimed.ui.misc.PumpCommunicationErrorPresenterFactory.create(contextProvider.get(), diagnosticLogsControllerProvider.get(), communicationStatusProviderProvider.get()));
      this.simulationSettingsProvider = new ComponentGetter<>(() -> diComponent.getSimulationSettings());
      this.simulationPresenterProvider = () -> initialized(base(com.pririrex.minimed.ui.simulation.SimulationPresenterFactory.create(contextProvider.get(), simulationSettingsProvider.get())), com.pririrex.minimed.ui.simulation.SimulationPresenterInitializer::inject);
      this.diagnosticLogsManagerProvider = new ComponentGetter<>(() -> diComponent.getDiagnosticLogsManager());
      this.diagnosticLogsLauncherProvider = new ComponentGetter<>(() -> diComponent.getSessionHelper());
      this.diagnosticLogsPresenterProvider = () -> base(new com.pririrex.minimed.ui.menu.logs.DiagnosticLogsPresenter(contextProvider.get(), lansaLiaManagerProvider.get(), diagnosticLogsManagerProvider.get(), parametersForTestingProvider.get(), authServiceProvider.get(), diagnosticLogsLauncherProvider.get()));
      this.pairDevicePresenterProvider = () -> base(com.pririrex.minimed.ui.menu.PairDevicePresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), deviceIdSourceProvider.get(), pumpDataSourceProvider.get()));
      this.welcomePresenterProvider = com.pririrex.minimed.ui.lansalia.WelcomePresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.userConsentFlowPresenterProvider = () -> initialized(base(lansalia.presenters.UserConsentFlowPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), gdprFacadeProvider.get(), authServiceProvider.get())), com.pririrex.minimed.ui.lansalia.UserConsentPresenter_MembersInjector::injectInitialize);
      this.signInEulaPresenterProvider = () -> initialized(base(lansalia.presenters.SignInEulaPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), authServiceProvider.get(), gdprFacadeProvider.get(), consentWebViewClientProvider.get())), lansalia.presenters.SignInEulaPresenterInitializer::initializeView);
      this.changeSignInEditUserConsentPresenterProvider = () -> initialized(base(com.pririrex.minimed.ui.misc.ChangeSignInEditUserConsentPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), gdprFacadeProvider.get(), authServiceProvider.get(), consentWebViewClientProvider.get())), com.pririrex.minimed.ui.misc.EditUserConsentPresenterInitializer::initialize);
      this.intro1PresenterProvider = com.pririrex.minimed.ui.lansalia.Intro1Presenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.intro2PresenterProvider = com.pririrex.minimed.ui.lansalia.Intro2Presenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.intro3PresenterProvider = com.pririrex.minimed.ui.lansalia.Intro3Presenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.signInPresenterProvider = com.pririrex.minimed.ui.lansalia.SignInPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, gdprFacadeProvider, lansaLiaRouterProvider, authServiceProvider, consentWebViewClientProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.eulaPresenterProvider = com.pririrex.minimed.ui.lansalia.EulaPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, gdprFacadeProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.userConsentErrorPresenterProvider = () -> base(com.pririrex.minimed.ui.misc.UserConsentErrorPresenterFactory.create(contextProvider.get()));
      this.homePage3PresenterProvider = () -> base(com.pririrex.minimed.ui.home.HomePage3PresenterFactory.create(contextProvider.get(), parametersForTestingProvider.get()));
      this.usingMiniMedConnectPresenterProvider = com.pririrex.minimed.ui.lansalia.UsingMiniMedConnectPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.alarmManagerProxyProvider = new ComponentGetter<>(() -> diComponent.getSessionTracker());
      this.gettingStartedPresenterProvider = com.pririrex.minimed.ui.lansalia.GettingStartedPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, alarmManagerProxyProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.changeSignInEulaPresenterProvider = () -> initialized(base(com.pririrex.minimed.ui.menu.ChangeSignInEulaPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), gdprFacadeProvider.get())), lansalia.presenters.PrimaryMenuInitializer::initializeView);
      this.pairNewPumpPrepPresenterProvider = () -> base(com.pririrex.minimed.ui.menu.PairNewPumpPrepPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get()));
      this.appStartupMessagePresenterProvider = com.pririrex.minimed.ui.lansalia.AppStartupMessagePresenter_Factory.create(contextProvider, dataStorageHandlerProvider, configurationStatusTextProviderProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.selectSolvaVoPresenterProvider = com.pririrex.minimed.ui.lansalia.SelectSolvaVoPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.notificationCoordinatorProvider = new ComponentGetter<>(() -> diComponent.getNotificationRouter());
      this.pairPumpCompatibilityPresenterProvider = com.pririrex.minimed.ui.lansalia.PairPumpCompatibilityPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.pumpNotificationOptionsPresenterProvider = com.pririrex.minimed.ui.lansalia.PumpNotificationOptionsPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.pumpPairedPresenterProvider = com.pririrex.minimed.ui.lansalia.PumpPairedPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.appAnalyticsSchedulerProvider = new ComponentGetter<>(() -> diComponent.getUnitPreferences());
      this.migrationTaskProvider = new ComponentGetter<>(() -> diComponent.getTimeProvider());
      this.pumpTimeSourceProvider = new ComponentGetter<>(() -> diComponent.getPumpTimeSource());
      this.databaseIntegrityUseCaseProvider = DoubleCheck.provider((Provider<app.startup.DatabaseIntegrityUseCase>) () -> new app.startup.DatabaseIntegrityUseCase(dataStorageHandlerProvider.get(), typedRepositoryProvider.get(), migrationTaskProvider.get(), pumpTimeSourceProvider.get()));
      this.instructionPresenterProvider = () -> base(com.pririrex.minimed.ui.instruction.InstructionPresenterFactory.create(contextProvider.get(), userInstructionManagerProvider.get(), new com.pririrex.minimed.ui.util.PageNavigator(userInstructionManagerProvider.get()), lansaLiaManagerProvider.get()));
      this.recordFilterProvider = new ComponentGetter<>(() -> diComponent.getRecordFilter());
      this.statusIconMapperProvider = DoubleCheck.provider((Provider<com.pririrex.minimed.ui.util.StatusIconMapper>) () -> new com.pririrex.minimed.ui.util.StatusIconMapper(recordFilterProvider.get(), clockProvider.get(), pumpDataSourceProvider.get()));
      this.systemStatusDataProviderProvider = new ComponentGetter<>(() -> diComponent.getDataProvider());
      this.firmwareUpdateAvailableUseCaseProvider = DoubleCheck.provider((Provider<app.firmwareupdate.FirmwareUpdateAvailableUseCase>) () -> new app.firmwareupdate.FirmwareUpdateAvailableUseCase(typedRepositoryProvider.get(), parametersForTestingProvider.get()));
      this.mainMenuPresenterProvider = () -> initialized(base(com.pririrex.minimed.ui.menu.MenuPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), pumpDataSourceProvider.get(), statusIconMapperProvider.get(), systemStatusDataProviderProvider.get(), snapshotUploadCheckerProvider.get(), parametersForTestingProvider.get(), firmwareUpdateAvailableUseCaseProvider.get())), com.pririrex.minimed.ui.menu.MenuPresenterInitializer::initializePresenter);
      this.backendApi2Provider = new ComponentGetter<>(() -> diComponent.getConnectionManager());
      this.syncToSyvaDorPresenterProvider = () -> base(com.pririrex.minimed.ui.menu.SyncToSyvaDorPresenterFactory.create(contextProvider.get(), authServiceProvider.get(), lansaLiaManagerProvider.get(), backendApi2Provider.get(), serviceLifecycleProvider.get(), internetConnectionCheckerProvider.get(), incompleteUserConsentHandlerProvider.get(), gdprFacadeProvider.get()));
      this.pairPumpSuccessPresenterProvider = () -> base(com.pririrex.minimed.ui.menu.PairPumpSuccessPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get()));
      this.deleteCheckInstalledPackageResultUseCaseProvider = DoubleCheck.provider(app.firmware.RepositoryBackedFactory.create(typedRepositoryProvider));
      this.clearUpdateStepsUseCaseProvider = DoubleCheck.provider(app.session2.SessionManagerFactory.create(deleteCheckForUpdateSummaryUseCaseProvider, deleteCheckForUpdateCompletedFlagUseCaseProvider, deleteCheckTransferredPackageResultUseCaseProvider, deleteConfirmUpdateDataUseCaseProvider, deleteCheckInstalledPackageResultUseCaseProvider, typedRepositoryProvider));
      this.deleteFirmwareUpdateMetadataUseCaseProvider = DoubleCheck.provider(firmwareupdate2.RepositoryConsumerFactory.create(typedRepositoryProvider));
      this.deleteInstallUpdateStateUseCaseProvider = DoubleCheck.provider(app.firmwareupdate2.RepositoryProviderFactory.create(typedRepositoryProvider));
      this.deletePackageTransferStatusUseCaseProvider = DoubleCheck.provider(app.di.factories2.DeletePackageTransferStatusUseCaseFactory.create(typedRepositoryProvider));
      this.deletePumpAssociationFlowResultTypeUseCaseProvider = DoubleCheck.provider(app.history.factory.SliceMetricRepositoryFactory.create(typedRepositoryProvider));
      this.clearFirmwareUpdateDataUseCaseProvider = DoubleCheck.provider(app.firmware.clear.ReportDependencyFactory.create(clearUpdateStepsUseCaseProvider, deleteFirmwareUpdateMetadataUseCaseProvider, deleteInstallUpdateStateUseCaseProvider, deletePackageTransferStatusUseCaseProvider, deletePumpAssociationFlowResultTypeUseCaseProvider));
      this.handleAssociatedPumpUseCaseProvider = DoubleCheck.provider(fota.usecase.pump.ServiceFactory.create(getLastAssociatedPumpUseCaseProvider, storeLastAssociatedPumpUseCaseProvider, clearFirmwareUpdateDataUseCaseProvider));
      this.firmwareUpdateServiceWrapperProvider = DoubleCheck.provider(app.firmwareupdate.ContextBoundFactory.create(contextProvider));
      this.pairPumpFlowPresenterProvider = () -> base(lansalia.presenters.PairPumpFlowPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), bleStatusProviderProvider.get(), deviceIdSourceProvider.get(), diagnosticLogsControllerProvider.get(), outdatedDiscoveryConfigurationHandlerProvider.get(), handleAssociatedPumpUseCaseProvider.get(), firmwareUpdateServiceWrapperProvider.get()));
      this.pumpNotificationOptionsMenuPresenterProvider = () -> base(lansalia.presenters.PumpNotificationOptionsPresenterFactory.create(contextProvider.get(), lansaLiaManagerProvider.get(), lansaLiaRouterProvider.get()));
      this.userConsentManagerProvider = new ComponentGetter<>(() -> diComponent.getPumpCommunicator());
      this.deleteCurrentUserPresenterProvider = () -> initialized(base(new com.pririrex.minimed.ui.menu.DeleteCurrentUserPresenter(gdprFacadeProvider.get(), consentWebViewClientProvider.get(), authServiceProvider.get(), backendApi2Provider.get(), userConsentManagerProvider.get(), appAnalyticsSchedulerProvider.get(), lansaLiaManagerProvider.get(), contextProvider.get(), lansaLiaRouterProvider.get())), lansalia.presenters.StartupMenuPresenterInitializer::initializeView);
      this.pairPumpPresenterProvider = com.pririrex.minimed.ui.lansalia.PairPumpPresenter_Factory.create(contextProvider, lansaLiaManagerProvider, lansaLiaRouterProvider, bleStatusProviderProvider, deviceIdSourceProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, notificationCoordinatorProvider, outdatedDiscoveryConfigurationHandlerProvider, handleAssociatedPumpUseCaseProvider, firmwareUpdateServiceWrapperProvider, typedRepositoryProvider, localClockProvider, diagnosticLogsControllerProvider, serviceLifecycleProvider, lansaLiaManagerProvider, configurationStatusHandlerProvider, screenLockStateMonitorProvider, securityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
      this.pumpHistorySourceProvider = new ComponentGetter<>(() -> diComponent.getPumpHistorySource());
      this.pumpGraphPresenterProvider = com.pririrex.minimed.ui.home.graph.PumpGraphFactory.create(pumpHistorySourceProvider, pumpDataSourceProvider, pumpTimeSourceProvider, recordFilterProvider, typedRepositoryProvider, systemStatusDataProviderProvider);
      this.nightModeProviderProvider = new ComponentGetter<>(() -> diComponent.getNotificationSettings());
      this.dateFormatterProvider = new ComponentGetter<>(() -> diComponent.getSensorSettings());
      this.carbConverterProvider = DoubleCheck.provider((Provider<com.pririrex.minimed.ui.util.CarbConverter>) () -> app.di2.ProvideBindingHelperFactory.provideBindingHelper(appModule, new com.pririrex.minimed.ui.util.DefaultCarbConverter(contextProvider.get())));
      this.statusNotificationViewProvider = DoubleCheck.provider((Provider<app.notification.ui.StatusNotificationView>) () -> new app.notification.ui.StatusNotificationView(applicationProvider.get(), carbConverterProvider.get(), nightModeProviderProvider.get(), clockProvider.get(), dateFormatterProvider.get()));
      this.fotaStatusHandlerProvider = DoubleCheck.provider((Provider<fota.status.FotaStatusHandler>) fota.status.FotaStatusHandler::new);
      this.spanStringFormatterProvider = DoubleCheck.provider((Provider<com.pririrex.minimed.ui.util.SpanStringFormatter>) () -> app.di2.ProvideStringProviderFactory.provideStringProvider(appModule, applicationProvider.get()));
      this.timeInRangePresenterProvider = () -> base(com.pririrex.minimed.ui.home.TimeInRangePresenterFactory.create(contextProvider.get(), pumpDataSourceProvider.get(), carbConverterProvider.get(), spanStringFormatterProvider.get(), parametersForTestingProvider.get()));
      this.notificationFeatureFlagsProvider = new ComponentGetter<>(() -> diComponent.getFeatureFlagSource());
      this.timeFormatterProvider = DoubleCheck.provider((Provider<com.pririrex.minimed.ui.util.TimeFormatter>) () -> app.di2.ProvideUiStateFactory.provideUiState(appModule, new com.pririrex.minimed.ui.util.DefaultTimeFormatter(new com.pririrex.minimed.ui.util.DefaultUiUtils(), dateFormatterProvider.get())));
      this.statusDisplayPresenterProvider = DoubleCheck.provider(app.format.StatusDisplayPresenterFactory.create(contextProvider, recordFilterProvider, clockProvider, parametersForTestingProvider));
      this.notificationControllerProvider = new ComponentGetter<>(() -> diComponent.getNotificationController());
      this.timeInRangeDataProviderProvider = new ComponentGetter<>(() -> diComponent.getTimeInRangeDataProvider());
      this.pairedStateSubjectProvider = new ComponentGetter<>(() -> diComponent.getPairedStateSubject());
      this.homePagePresenterProvider = () -> base(com.pririrex.minimed.ui.home.HomeFactory.create(contextProvider.get(), pumpDataSourceProvider.get(), bleStatusProviderProvider.get(), notificationFeatureFlagsProvider.get(), timeFormatterProvider.get(), statusIconMapperProvider.get(), statusDisplayPresenterProvider.get(), systemStatusDataProviderProvider.get(), gdprFacadeProvider.get(), authServiceProvider.get(), lansaLiaManagerProvider.get(), clockProvider.get(), recordFilterProvider.get(), carbConverterProvider.get(), app.di2.ProvideHomeFactory.provideHome(appModule), parametersForTestingProvider.get(), pumpTimeSourceProvider.get()));
      this.displayOptionsPresenterProvider = () -> base(com.pririrex.minimed.ui.menu.DisplayOptionsPresenterFactory.newInstance(contextProvider.get(), lansaLiaManagerProvider.get(), carbConverterProvider.get()));
    }

    /** The presenter's initialize(), as its method-injection initializer (lansalia.presenters) runs it. */
    private <P> P initialized(P p, java.util.function.Consumer<P> initializer) {
      initializer.accept(p);
      return p;
    }
    /**
     * The base presenter's members, injected into a presenter built without a generated factory
     * (the _Factory classes do the same in their get()); init() runs last.
     */
    @SuppressWarnings("unchecked") private <P extends com.pririrex.minimed.ui.base.BasePresenter> P base(P p) {
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectIdentityRepository(p, typedRepositoryProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectTimeProvider(p, localClockProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectWorkerServiceWrapper(p, diagnosticLogsControllerProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectBackendServiceWrapper(p, serviceLifecycleProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectAppSetupDataModel(p, lansaLiaManagerProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(p, configurationStatusHandlerProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(p, screenLockStateMonitorProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(p, securityProviderUpdaterProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(p, snapshotAndPeriodicUploadErrorHandlerProvider.get());
      com.pririrex.minimed.ui.base.BasePresenter_MembersInjector.injectInit(p);
      return p;
    }
    @Override
    public void inject(BleConnectApplication application) {
      DaggerApplication_MembersInjector.injectAndroidInjector(application,
          // The FOTA screens' injector map: the update activity and the test screens.
          DispatchingAndroidInjector_Factory.newInstance(fota.di3.FotaActivityInjectors.create(diComponent,
              fotaBlComponent, configurationStatusHandlerProvider, snapshotUploadCheckerProvider,
              snapshotAndPeriodicUploadErrorHandlerProvider, firmwareUpdateServiceWrapperProvider,
              lansaLiaManagerProvider), Collections.emptyMap()));
      BleConnectApplicationMembersInjector.injectOutdatedDiscoveryConfigurationMonitor(application, outdatedDiscoveryConfigurationMonitorProvider.get());
      BleConnectApplicationMembersInjector.injectConfigureFirmwareUpdateBridarexApiUseCase(application, configureFirmwareUpdateBridarexApiUseCaseProvider.get());
      BleConnectApplicationMembersInjector.injectInitializer(application, noOpTaskProvider.get());
      BleConnectApplicationMembersInjector.injectDatabaseIntegrityUseCase(application, databaseIntegrityUseCaseProvider.get());
      BleConnectApplicationMembersInjector.injectInitializeAppInstanceIdUseCase(application, initializeAppInstanceIdOnFirstLaunchUseCaseProvider.get());
      BleConnectApplicationMembersInjector.injectLogApplicationStartupUseCase(application, logApplicationStartupUseCaseProvider.get());
      BleConnectApplicationMembersInjector.injectLogApplicationTerminationUseCase(application, logApplicationTerminationUseCaseProvider.get());
      BleConnectApplicationMembersInjector.injectParametersForTesting(application, parametersForTestingProvider.get());
    }

    @Override
    public ActivityComponent createActivityComponent(ActivityModule module) {
      Preconditions.checkNotNull(module);
      return new ActivityComponentImpl(this, module);
    }

    @Override
    public app.devicestatus.ConfigurationStatusHandler getDataComponent() {
      return configurationStatusHandlerProvider.get();
    }

    @Override
    public fota.status.FotaStatusHandler getNotificationComponent() {
      return fotaStatusHandlerProvider.get();
    }

    @Override
    public app.notification.ui.StatusNotificationView getBluetoothComponent() {
      return statusNotificationViewProvider.get();
    }
  }

  private static final class ActivityComponentImpl implements ActivityComponent {
    private final DataModulesBLAppComponentImpl appComponent;

    private final ActivityModule activityModule;

    private Provider<com.pririrex.minimed.ui.util.IconState> iconStateProvider;

    private ActivityComponentImpl(DataModulesBLAppComponentImpl appComponent, ActivityModule activityModule) {
      this.appComponent = appComponent;
      this.activityModule = activityModule;
      initialize();
    }

    private void initialize() {
      this.iconStateProvider = () -> activityModule.provideUiHandler();
    }

    @Override
    public void injectSplashScreenActivity(com.pririrex.minimed.ui.lansalia.SplashScreenActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.splashScreenPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectUserConsentActivity(com.pririrex.minimed.ui.lansalia.UserConsentActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.userConsentPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectEditUserConsentActivity(com.pririrex.minimed.ui.misc.EditUserConsentActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.editUserConsentPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectInstructionActivity(com.pririrex.minimed.ui.instruction.InstructionActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.instructionPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectLicenseActivity(com.pririrex.minimed.ui.menu.LicenseActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.licensePresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectAcknowledgementsActivity(com.pririrex.minimed.ui.menu.AcknowledgementsActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.acknowledgementsPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectHomeActivity(com.pririrex.minimed.ui.home.HomeActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.base(com.pririrex.minimed.ui.home.HomeViewModelFactory.create(appComponent.contextProvider.get(), appComponent.pumpDataSourceProvider.get(), app.di2.ProvideTransitionFactory.provideTransition(activityModule), appComponent.timeFormatterProvider.get(), appComponent.notificationControllerProvider.get(), appComponent.timeInRangeDataProviderProvider.get(), appComponent.parametersForTestingProvider.get(), appComponent.alarmManagerProxyProvider.get(), appComponent.pairedStateSubjectProvider.get())));
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectAboutScreenActivity(com.pririrex.minimed.ui.menu.AboutScreenActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.aboutScreenPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectCheckOldPumpActivity(com.pririrex.minimed.ui.menu.CheckOldPumpActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pairNewPumpDeleteOldPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectMainMenuActivity(com.pririrex.minimed.ui.menu.MainMenuActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.mainMenuPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectSyncToSyvaDorActivity(com.pririrex.minimed.ui.menu.SyncToSyvaDorActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.syncToSyvaDorPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectDisplayOptionsActivity(com.pririrex.minimed.ui.menu.DisplayOptionsActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.displayOptionsPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectNoBluetoothMenuActivity(com.pririrex.minimed.ui.menu.NoBluetoothMenuActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.noBluetoothPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectNewPumpPairedActivity(com.pririrex.minimed.ui.menu.NewPumpPairedActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pairPumpSuccessPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectSelectNewSolvaVoActivity(com.pririrex.minimed.ui.menu.SelectNewSolvaVoActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.selectNewSolvaVoPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectPairNewPumpCompatibilityActivity(com.pririrex.minimed.ui.menu.PairNewPumpCompatibilityActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pairNewPumpCompatibilityPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectPairNewPumpActivity(com.pririrex.minimed.ui.menu.PairNewPumpActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pairPumpFlowPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectPumpNotificationOptionsUpdateActivity(com.pririrex.minimed.ui.menu.PumpNotificationOptionsUpdateActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pumpNotificationOptionsMenuPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectInvalidAccountTypeActivity(com.pririrex.minimed.ui.misc.InvalidAccountTypeActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.invalidAccountTypePresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectPumpCommunicationErrorActivity(com.pririrex.minimed.ui.misc.PumpCommunicationErrorActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pumpCommunicationErrorPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectSimulationConfigurationActivity(com.pririrex.minimed.ui.simulation.SimulationConfigurationActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.simulationPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectDiagnosticLogsActivity(com.pririrex.minimed.ui.menu.logs.DiagnosticLogsActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.diagnosticLogsPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectConnectDevicesActivity(com.pririrex.minimed.ui.menu.ConnectDevicesActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pairDevicePresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectWelcomeActivity(com.pririrex.minimed.ui.lansalia.WelcomeActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.welcomePresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectChangeSignInUserConsentActivity(com.pririrex.minimed.ui.menu.ChangeSignInUserConsentActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.userConsentFlowPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectChangeSignInActivity(com.pririrex.minimed.ui.menu.ChangeSignInActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.signInEulaPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectChangeSignInEditUserConsentActivity(com.pririrex.minimed.ui.misc.ChangeSignInEditUserConsentActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.changeSignInEditUserConsentPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectIntro1Activity(com.pririrex.minimed.ui.lansalia.Intro1Activity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.intro1PresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectIntro2Activity(com.pririrex.minimed.ui.lansalia.Intro2Activity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.intro2PresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectIntro3Activity(com.pririrex.minimed.ui.lansalia.Intro3Activity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.intro3PresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectSignInActivity(com.pririrex.minimed.ui.lansalia.SignInActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.signInPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectSyvadorSingleSignOnActivity(com.pririrex.minimed.ui.lansalia.SyvadorSingleSignOnActivity instance) {
      SyvadorSingleSignOnActivity_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      SyvadorSingleSignOnActivity_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, appComponent.configurationStatusHandlerProvider.get());
    }

    @Override
    public void injectEulaActivity(com.pririrex.minimed.ui.lansalia.EulaActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.eulaPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectUserConsentErrorActivity(com.pririrex.minimed.ui.misc.UserConsentErrorActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.userConsentErrorPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectHomePage1Fragment(com.pririrex.minimed.ui.home.HomePage1Fragment instance) {
      FragmentMembersInjector.injectPresenter(instance, appComponent.homePagePresenterProvider.get());
      com.pririrex.minimed.ui.home.HomeScreenBaseFragmentMembersInjector.injectAnalyticsTracker(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectHomePage2Fragment(com.pririrex.minimed.ui.home.HomePage2Fragment instance) {
      FragmentMembersInjector.injectPresenter(instance, appComponent.timeInRangePresenterProvider.get());
      com.pririrex.minimed.ui.home.HomeScreenBaseFragmentMembersInjector.injectAnalyticsTracker(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectHomePage3Fragment(com.pririrex.minimed.ui.home.HomePage3Fragment instance) {
      FragmentMembersInjector.injectPresenter(instance, appComponent.homePage3PresenterProvider.get());
      com.pririrex.minimed.ui.home.HomeScreenBaseFragmentMembersInjector.injectAnalyticsTracker(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectUsingMiniMedConnectActivity(com.pririrex.minimed.ui.lansalia.UsingMiniMedConnectActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.usingMiniMedConnectPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectGettingStartedActivity(com.pririrex.minimed.ui.lansalia.GettingStartedActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.gettingStartedPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectChangeSignInEulaActivity(com.pririrex.minimed.ui.menu.ChangeSignInEulaActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.changeSignInEulaPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectDeleteCurrentPumpActivity(com.pririrex.minimed.ui.menu.DeleteCurrentPumpActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pairNewPumpPrepPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectDeleteCurrentUserActivity(com.pririrex.minimed.ui.menu.DeleteCurrentUserActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.deleteCurrentUserPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectAppStartupMessageActivity(com.pririrex.minimed.ui.lansalia.AppStartupMessageActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.appStartupMessagePresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectSelectSolvaVoActivity(com.pririrex.minimed.ui.lansalia.SelectSolvaVoActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.selectSolvaVoPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectPairPumpActivity(com.pririrex.minimed.ui.lansalia.PairPumpActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pairPumpPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectPairPumpCompatibilityActivity(com.pririrex.minimed.ui.lansalia.PairPumpCompatibilityActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pairPumpCompatibilityPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectPumpNotificationOptionsActivity(com.pririrex.minimed.ui.lansalia.PumpNotificationOptionsActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pumpNotificationOptionsPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectNoBluetoothActivity(com.pririrex.minimed.ui.lansalia.NoBluetoothActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.noBluetoothPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public void injectPumpPairedActivity(com.pririrex.minimed.ui.lansalia.PumpPairedActivity instance) {
      ActivityEx_MembersInjector.injectLifecycleAwareHandler(instance, iconStateProvider.get());
      ActivityEx_MembersInjector.injectParametersForTesting(instance, appComponent.parametersForTestingProvider.get());
      ActivityMembersInjector.injectPresenter(instance, appComponent.pumpPairedPresenterProvider.get());
      ActivityMembersInjector.injectScreenAnalyticsCollector(instance, appComponent.appAnalyticsSchedulerProvider.get());
    }

    @Override
    public PumpGraphSubcomponent createPumpGraphComponent(FragmentModule module) {
      Preconditions.checkNotNull(module);
      return fragment -> {
        com.pririrex.minimed.ui.home.graph.PumpGraphFragmentMembersInjector.injectForegroundStateProvider(fragment,
            Preconditions.checkNotNullFromComponent(appComponent.diComponent.getAppForegroundStateProvider()));
        com.pririrex.minimed.ui.home.graph.PumpGraphFragmentMembersInjector.injectPresenter(fragment, appComponent.pumpGraphPresenterProvider.get());
        com.pririrex.minimed.ui.home.graph.PumpGraphFragmentMembersInjector.injectPumpDataProvider(fragment, appComponent.pumpDataSourceProvider.get());
      };
    }

    @Override
    public InfoBoxComponentProvider createFragmentComponent(InfoBoxModule module) {
      Preconditions.checkNotNull(module);
      // The info box of one graph fragment: a new presenter (and message factory) on every call,
      // its converter and resources from the module, the rest from the application's bindings.
      return () -> {
        com.pririrex.minimed.ui.home.infobox.InfoBoxMessageFactory messageFactory =
            new com.pririrex.minimed.ui.home.infobox.InfoBoxMessageFactory(
                app.infobox.injection.InfoBoxComponentFactory.create(module),
                app.di2.ProvideResourceProviderFactory.create(appComponent.appModule, appComponent.applicationProvider),
                app.infobox.injection.ResourcesFactory.create(module, appComponent.contextProvider),
                appComponent.timeFormatterProvider.get(), appComponent.carbConverterProvider.get(),
                appComponent.spanStringFormatterProvider.get(),
                Preconditions.checkNotNullFromComponent(appComponent.diComponent.getLocalizedStrings()));
        return new com.pririrex.minimed.ui.home.infobox.InfoBoxPresenter(appComponent.typedRepositoryProvider.get(),
            app.infobox.injection.InfoBoxViewFactory.provideView(module, messageFactory),
            appComponent.pumpDataSourceProvider.get(), appComponent.pumpTimeSourceProvider.get(),
            appComponent.lansaLiaManagerProvider.get(),
            app.infobox.injection.ResourcesFactory.provideResources(module, appComponent.contextProvider.get()),
            new infoboxmodel.InfoBoxModel(), appComponent.parametersForTestingProvider.get());
      };
    }
  }
}
