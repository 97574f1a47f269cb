/*
 * Builds a fully wired GettingStartedPresenter on each get() call. Four providers feed the
 * constructor through newInstance, the fourth being an AlarmManagerProxy. Nine more feed
 * base-class fields that BasePresenter_MembersInjector sets after construction. The sequence ends
 * with the base injectInit step, with no subclass initialize step as EulaPresenter_Factory has,
 * matching GettingStartedPresenter_MembersInjector, which also stops there. Providers are only
 * stored by create() and the constructor, and they are first queried in get().
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import alarm.AlarmManagerProxy;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.internal.Factory;

import app.devicestatus.ConfigurationStatusHandler;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;

import javax.inject.Provider;

import app.platform.LocalClock;

import app.injection2.SecurityProviderUpdater;

/**
 * Dagger Factory: each get() builds a new presenter, and nothing in this class keeps or reuses it.
 */
public final class GettingStartedPresenter_Factory implements Factory<GettingStartedPresenter> {
  private final Provider<Context> appContextProvider;

  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  /**
   * Fourth constructor argument; the presenter asks it whether exact alarms can be scheduled to
   * decide whether the start button advances.
   */
  private final Provider<AlarmManagerProxy> alarmManagerProxyProvider;

  /**
   * First of the nine providers used after construction rather than by the constructor.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * Second LansaLiaManager provider, read only for the base appSetupDataModel field, while
   * dataModelProvider serves the constructor.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Stores providers only; none is called before this factory's get().
   */
  public GettingStartedPresenter_Factory(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<AlarmManagerProxy> alarmManagerProxyProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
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
    this.alarmManagerProxyProvider = alarmManagerProxyProvider;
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

  @Override
  public GettingStartedPresenter get() {
    // Constructor arguments are fetched first, one get() per provider; the presenter's constructor
    // has no access modifier, and newInstance can call it only because it is in the same package.
    GettingStartedPresenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get(), alarmManagerProxyProvider.get());
    // The constructor has already run before these assignments, so it cannot rely on these nine
    // base fields being set by this path.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Runs after every base field is set; the method then returns with no further subclass step.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }

  /**
   * The parameters follow the constructor order, and the two LansaLiaManager providers must
   * not be swapped.
   */
  public static GettingStartedPresenter_Factory create(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<AlarmManagerProxy> alarmManagerProxyProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new GettingStartedPresenter_Factory(appContextProvider, dataModelProvider, lansaLiaRouterProvider, alarmManagerProxyProvider, identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Calls only the constructor, so a presenter built this way has no base fields set by this code
   * and no injectInit run; GettingStartedPresenter_MembersInjector.injectMembers performs the
   * steps get() adds after construction.
   */
  public static GettingStartedPresenter newInstance(Context appContext,
      LansaLiaManager dataModel, LansaLiaRouter lansaLiaRouter,
      AlarmManagerProxy alarmManagerProxy) {
    return new GettingStartedPresenter(appContext, dataModel, lansaLiaRouter, alarmManagerProxy);
  }
}
