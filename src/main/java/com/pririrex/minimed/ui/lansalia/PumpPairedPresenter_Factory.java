/*
 * Builds PumpPairedPresenter objects for the injection graph. Twelve Provider objects are stored
 * at construction. Each get() call reads three of them into the presenter's constructor, passes
 * nine more into BasePresenter fields through BasePresenter_MembersInjector, and finally calls
 * injectInit. create() is the static way to build this factory, and newInstance() is the bare
 * constructor call that get() uses. The nine field injections and the closing init call repeat,
 * step for step, what PumpPairedPresenter_MembersInjector.injectMembers does for a presenter that
 * already exists.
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
 * Implements Dagger's Factory, so the graph calls get() to obtain a PumpPairedPresenter. Storing
 * providers instead of values means no dependency is looked up until that call.
 */
public final class PumpPairedPresenter_Factory implements Factory<PumpPairedPresenter> {
  /**
   * Source of the constructor's appContext argument. It is read once per get() call.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LansaLiaManager> dataModelProvider;

  /**
   * Source of the constructor's router argument. It is read once per get() call.
   */
  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  /**
   * This field and the eight after it feed only the calls made after construction, never the
   * constructor itself.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * This is a separate provider from dataModelProvider, although both supply LansaLiaManager.
   * The constructor receives one and the base-class field the other. Nothing here requires them to
   * return the same object.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler>
      snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * The parameter order must match create(). The two LansaLiaManager providers share a type,
   * so swapping them would still compile and would pass each value to the wrong place.
   */
  public PumpPairedPresenter_Factory(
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
    // Each argument is stored as given with no null check. A null provider fails only later, with
    // a NullPointerException when get() calls it.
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

  /**
   * A single get() calls twelve provider get() methods. Two presenters therefore mean 24 calls,
   * and each presenter receives whatever its providers return on that call.
   */
  @Override
  public PumpPairedPresenter get() {
    // Java evaluates arguments left to right, so the context, data model and router providers are
    // queried in that order, once each. If one of them throws, get() aborts before any presenter
    // exists.
    PumpPairedPresenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get());
    // Field injection starts only after the constructor returns, so none of the nine base fields
    // has been set by this factory while the constructor runs. If a provider below throws, the
    // partly injected presenter is dropped because it is never returned.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // injectInit takes no provider value and runs after all nine inject calls, so every field set
    // above is already in place when it runs. Moving it earlier would run it before those fields
    // are set.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }

  /**
   * This is the static entry point. Its argument order mirrors the constructor exactly, including
   * which LansaLiaManager provider comes first.
   */
  public static PumpPairedPresenter_Factory create(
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
    // Only wraps the providers. None of them is called until get() runs.
    return new PumpPairedPresenter_Factory(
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
   * Calls the constructor and nothing else. The result has none of the nine base fields set and
   * injectInit not run, so a direct caller must do those steps itself, for example through
   * PumpPairedPresenter_MembersInjector.
   */
  public static PumpPairedPresenter newInstance(
      Context appContext,
      LansaLiaManager dataModel,
      LansaLiaRouter lansaLiaRouter) {
    return new PumpPairedPresenter(appContext, dataModel, lansaLiaRouter);
  }
}
