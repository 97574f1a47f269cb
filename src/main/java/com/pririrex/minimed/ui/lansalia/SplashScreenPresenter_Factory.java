/*
 * Builds a SplashScreenPresenter in two stages: seven dependencies go through its constructor,
 * then nine more are set on the finished object through the BasePresenter_MembersInjector helpers,
 * after which injectInit runs. The factory holds one Provider per dependency, sixteen in all, and
 * asks them for values only inside get(). Every call to get() therefore constructs a new presenter
 * with freshly requested dependencies. create() builds the same factory as the public constructor
 * does, while newInstance() covers only the constructor stage and leaves the injected members
 * unset.
 */
package com.pririrex.minimed.ui.lansalia;

import app.devicestatus.ConfigurationStatusHandler;
import app.fota.BooleanFlag;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.injection2.SecurityProviderUpdater;
import app.platform.LocalClock;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.backend.SnapshotUploadChecker;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenPresenter_Factory implements Factory<SplashScreenPresenter> {
  /**
   * The first seven providers feed the presenter constructor, in the order of newInstance's
   * parameters. The rest, from identityRepositoryProvider on, feed member injection after
   * construction.
   */
  private final Provider<Context> appContextProvider;

  /**
   * This has the same type as appSetupDataModelProvider further down but is a separate provider.
   * The constructor's LansaLiaManager comes from here and the base-class member comes from there,
   * and nothing in this class makes them the same object.
   */
  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  private final Provider<DataStorageHandler> dataStorageHandlerProvider;

  private final Provider<DeviceConfigurationMonitor> deviceConfigurationMonitorProvider;

  private final Provider<BooleanFlag> fotaUiFlowActiveStateProvider;

  private final Provider<SnapshotUploadChecker> isSnapshotUploadInProgressUseCaseProvider;

  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler>
      forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler>
      snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory builds no
   * dependency. Arguments are positional and the two LansaLiaManager providers share a type, so
   * swapping those two would still compile.
   */
  public SplashScreenPresenter_Factory(
      Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<DataStorageHandler> dataStorageHandlerProvider,
      Provider<DeviceConfigurationMonitor> deviceConfigurationMonitorProvider,
      Provider<BooleanFlag> fotaUiFlowActiveStateProvider,
      Provider<SnapshotUploadChecker> isSnapshotUploadInProgressUseCaseProvider,
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.dataModelProvider = dataModelProvider;
    this.lansaLiaRouterProvider = lansaLiaRouterProvider;
    this.dataStorageHandlerProvider = dataStorageHandlerProvider;
    this.deviceConfigurationMonitorProvider = deviceConfigurationMonitorProvider;
    this.fotaUiFlowActiveStateProvider = fotaUiFlowActiveStateProvider;
    this.isSnapshotUploadInProgressUseCaseProvider = isSnapshotUploadInProgressUseCaseProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.timeProvider = timeProvider;
    this.workerServiceWrapperProvider = workerServiceWrapperProvider;
    this.backendServiceWrapperProvider = backendServiceWrapperProvider;
    this.appSetupDataModelProvider = appSetupDataModelProvider;
    this.forbiddenDeviceConfigStatusPreventerProvider = forbiddenDeviceConfigStatusPreventerProvider;
    this.secureScreenLockEnabledStateProvider = secureScreenLockEnabledStateProvider;
    this.googlePlayServicesSecurityProviderUpdaterProvider = googlePlayServicesSecurityProviderUpdaterProvider;
    this.snapshotAndPeriodicUploadErrorHandlerProvider = snapshotAndPeriodicUploadErrorHandlerProvider;
  }

  /**
   * Order matters here: the constructor stage runs first, then each base member is set, and
   * injectInit comes last.
   */
  @Override
  public SplashScreenPresenter get() {
    // Pulls the seven constructor values from their providers in parameter order and hands them to
    // newInstance, which does nothing but call the constructor.
    SplashScreenPresenter instance =
        newInstance(
            appContextProvider.get(),
            dataModelProvider.get(),
            lansaLiaRouterProvider.get(),
            dataStorageHandlerProvider.get(),
            deviceConfigurationMonitorProvider.get(),
            fotaUiFlowActiveStateProvider.get(),
            isSnapshotUploadInProgressUseCaseProvider.get());
    // From here on the presenter already exists, and the nine base-class members are set one at a
    // time. The calls and their order match SplashScreenPresenter_MembersInjector.injectMembers,
    // so both paths end with the same members set; keep the two in step when a base member is
    // added or moved.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(
        instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(
        instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(
        instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(
        instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Runs only after every member above has been set, so whatever it touches on the presenter
    // already has all nine in place. Moving it earlier would let it run while some members are
    // still unset.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }

  /**
   * Static entry point taking the same sixteen providers as the constructor, in the same order. It
   * only calls new, so passing them here or to the constructor gives the same factory.
   */
  public static SplashScreenPresenter_Factory create(
      Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<DataStorageHandler> dataStorageHandlerProvider,
      Provider<DeviceConfigurationMonitor> deviceConfigurationMonitorProvider,
      Provider<BooleanFlag> fotaUiFlowActiveStateProvider,
      Provider<SnapshotUploadChecker> isSnapshotUploadInProgressUseCaseProvider,
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new SplashScreenPresenter_Factory(
        appContextProvider,
        dataModelProvider,
        lansaLiaRouterProvider,
        dataStorageHandlerProvider,
        deviceConfigurationMonitorProvider,
        fotaUiFlowActiveStateProvider,
        isSnapshotUploadInProgressUseCaseProvider,
        identityRepositoryProvider,
        timeProvider,
        workerServiceWrapperProvider,
        backendServiceWrapperProvider,
        appSetupDataModelProvider,
        forbiddenDeviceConfigStatusPreventerProvider,
        secureScreenLockEnabledStateProvider,
        googlePlayServicesSecurityProviderUpdaterProvider,
        snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Runs only the constructor stage. A presenter obtained this way has none of the nine base
   * members set and has not run injectInit until
   * SplashScreenPresenter_MembersInjector.injectMembers, or the same static calls, are applied to
   * it.
   */
  public static SplashScreenPresenter newInstance(
      Context appContext,
      LansaLiaManager dataModel,
      LansaLiaRouter lansaLiaRouter,
      DataStorageHandler dataStorageHandler,
      DeviceConfigurationMonitor deviceConfigurationMonitor,
      BooleanFlag fotaUiFlowActiveState,
      SnapshotUploadChecker isSnapshotUploadInProgressUseCase) {
    return new SplashScreenPresenter(
        appContext,
        dataModel,
        lansaLiaRouter,
        dataStorageHandler,
        deviceConfigurationMonitor,
        fotaUiFlowActiveState,
        isSnapshotUploadInProgressUseCase);
  }
}
