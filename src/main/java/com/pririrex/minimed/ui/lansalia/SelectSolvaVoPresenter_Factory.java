/*
 * Produces SelectSolvaVoPresenter objects for the injection graph, in the same shape as
 * PumpPairedPresenter_Factory. It holds twelve stored providers, a static create() that wraps
 * them, and a static newInstance() that only runs the constructor. get() combines both stages,
 * then calls injectInit so the presenter is complete before it is returned.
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

import app.injection2.SecurityProviderUpdater;

import javax.inject.Provider;

import app.platform.LocalClock;

/**
 * Dagger's Factory interface requires only get(). The other members exist to build this object and
 * to allow construction without injection.
 */
public final class SelectSolvaVoPresenter_Factory implements Factory<SelectSolvaVoPresenter> {
  /**
   * Each get() call builds a new SelectSolvaVoPresenter. The context, data model and router go to
   * the constructor. The remaining nine values are injected into BasePresenter fields afterwards.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Passed as the constructor's dataModel argument.
   */
  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  /**
   * This field and the seven after it, other than appSetupDataModelProvider, feed only base-class
   * inject calls, never the constructor.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * A second LansaLiaManager source, used for the base field that injectAppSetupDataModel sets.
   * Nothing in this class makes it return the same object as dataModelProvider.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler>
      snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Keep this order identical to create(). The two LansaLiaManager providers share a type, so
   * a swap would compile and misroute both values.
   */
  public SelectSolvaVoPresenter_Factory(
      Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler>
          snapshotAndPeriodicUploadErrorHandlerProvider) {
    // The providers are stored without null checks or calls. A null provider fails only when get()
    // reaches it.
    this.appContextProvider = appContextProvider;
    this.dataModelProvider = dataModelProvider;
    this.lansaLiaRouterProvider = lansaLiaRouterProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.timeProvider = timeProvider;
    this.workerServiceWrapperProvider = workerServiceWrapperProvider;
    this.backendServiceWrapperProvider = backendServiceWrapperProvider;
    this.appSetupDataModelProvider = appSetupDataModelProvider;
    this.forbiddenDeviceConfigStatusPreventerProvider = forbiddenDeviceConfigStatusPreventerProvider;
    this.secureScreenLockEnabledStateProvider = secureScreenLockEnabledStateProvider;
    this.googlePlayServicesSecurityProviderUpdaterProvider =
        googlePlayServicesSecurityProviderUpdaterProvider;
    this.snapshotAndPeriodicUploadErrorHandlerProvider = snapshotAndPeriodicUploadErrorHandlerProvider;
  }

  @Override
  public SelectSolvaVoPresenter get() {
    // Arguments are evaluated left to right, so the context provider is queried before the data
    // model and the router. An exception from any of them ends get() before a presenter exists.
    SelectSolvaVoPresenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get());
    // These base fields are set only after the constructor has returned, so the constructor runs
    // before this factory sets any of them. Each get() queries twelve providers in total, one call
    // each.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Kept last so that it runs with every base field this factory sets already in place.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }

  /**
   * Creating the factory calls none of the providers. No presenter is built until get() is called.
   */
  public static SelectSolvaVoPresenter_Factory create(
      Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler>
          snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new SelectSolvaVoPresenter_Factory(
        appContextProvider,
        dataModelProvider,
        lansaLiaRouterProvider,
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
   * The SelectSolvaVoPresenter constructor is package-private, and this method sits in the same
   * package so it can call it. The result has no base fields injected and no init step run.
   */
  public static SelectSolvaVoPresenter newInstance(
      Context appContext,
      LansaLiaManager dataModel,
      LansaLiaRouter lansaLiaRouter) {
    return new SelectSolvaVoPresenter(appContext, dataModel, lansaLiaRouter);
  }
}
