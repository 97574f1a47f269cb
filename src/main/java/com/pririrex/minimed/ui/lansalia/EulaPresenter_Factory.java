/*
 * Builds a fully wired EulaPresenter each time get() is called. Thirteen providers are held. Four
 * feed the EulaPresenter constructor through newInstance, and nine feed base-class fields that
 * BasePresenter_MembersInjector sets after construction. After those fields, get() runs the base
 * injectInit step and then EulaPresenter_MembersInjector.injectInitialize, which calls
 * initialize() on the new presenter. So initialize sees the constructor arguments and all nine
 * injected fields in place. create() and the constructor only store providers, and no provider is
 * queried until get().
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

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

import gdpr.GdprFacade;

import javax.inject.Provider;

import app.platform.LocalClock;

import app.injection2.SecurityProviderUpdater;

/**
 * Implements Dagger's Factory, so a graph can hold this object and call get() whenever it needs a
 * presenter; nothing in this class keeps or reuses a presenter it has built.
 */
public final class EulaPresenter_Factory implements Factory<EulaPresenter> {
  /**
   * Supplies the first constructor argument; the three providers after it follow the order of
   * newInstance's parameters.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  /**
   * Fourth constructor argument, the only constructor dependency that differs from
   * GettingStartedPresenter_Factory, which takes an AlarmManagerProxy in this position.
   */
  private final Provider<GdprFacade> gdprManagerProvider;

  /**
   * First of the nine providers whose values are assigned to base-class fields after construction
   * rather than passed to the constructor.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * This is a second provider of the LansaLiaManager type, used for the base field rather
   * than the constructor. Nothing here makes it return the same object as dataModelProvider.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Only stores the thirteen providers without calling any of them, so each dependency is first
   * resolved inside get().
   */
  public EulaPresenter_Factory(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<GdprFacade> gdprManagerProvider,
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
    this.gdprManagerProvider = gdprManagerProvider;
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
  public EulaPresenter get() {
    // Constructor arguments are fetched left to right with one get() per provider, so two calls to
    // this method query each provider twice; whether that yields shared or fresh objects depends
    // on each provider's binding.
    EulaPresenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get(), gdprManagerProvider.get());
    // The constructor has already returned before any of these nine assignments, so the
    // EulaPresenter constructor cannot rely on these base fields being set by this path.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Placed after all nine field assignments, so whatever injectInit does can read them; moving
    // it earlier would run it before those fields are set.
    BasePresenter_MembersInjector.injectInit(instance);
    // Subclass step comes last: it calls initialize(), which therefore runs after both the
    // constructor and the base injectInit step, the same order
    // EulaPresenter_MembersInjector.injectMembers uses.
    EulaPresenter_MembersInjector.injectInitialize(instance);
    return instance;
  }

  /**
   * Takes the providers in the same order as the constructor, and both parameter lists must stay
   * in step. A wrong order of the two LansaLiaManager providers would still compile.
   */
  public static EulaPresenter_Factory create(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<GdprFacade> gdprManagerProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new EulaPresenter_Factory(appContextProvider, dataModelProvider, lansaLiaRouterProvider, gdprManagerProvider, identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Plain constructor call with no field injection: a presenter obtained from newInstance alone
   * has none of the nine base fields set by this code, and neither injectInit nor initialize() has
   * run, unlike one returned by get().
   */
  public static EulaPresenter newInstance(Context appContext, LansaLiaManager dataModel,
      LansaLiaRouter lansaLiaRouter, GdprFacade gdprManager) {
    return new EulaPresenter(appContext, dataModel, lansaLiaRouter, gdprManager);
  }
}
