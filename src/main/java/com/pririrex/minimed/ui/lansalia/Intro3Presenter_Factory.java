/*
 * Builds a fully wired Intro3Presenter for Dagger in two phases. First, three providers feed the
 * constructor; then nine more fill base-presenter fields through the same static setters that
 * Intro3Presenter_MembersInjector uses, ending with injectInit. Every get() call constructs a new
 * presenter and calls each provider again, so any sharing of dependencies comes only from how
 * those providers are scoped. newInstance offers the constructor step on its own.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import app.devicestatus.ConfigurationStatusHandler;
import app.firmwareupdate.ServiceLifecycle;
import app.firmwareupdate.DiagnosticLogsController;
import app.platform.LocalClock;
import app.injection2.SecurityProviderUpdater;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Intro3Presenter_Factory implements Factory<Intro3Presenter> {
  /**
   * Feeds the constructor, together with dataModelProvider and lansaLiaRouterProvider. Every later
   * provider is used only for field injection after construction.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  /**
   * From here on, the providers mirror those of Intro3Presenter_MembersInjector one for one and
   * are applied in the same order.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * This is a second LansaLiaManager provider, separate from dataModelProvider. The
   * constructor argument and the base field share an instance only if the binding makes them do
   * so.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Stores all twelve providers without invoking them. A null one would surface as a
   * NullPointerException only when get() reaches it.
   */
  public Intro3Presenter_Factory(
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
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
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
    this.googlePlayServicesSecurityProviderUpdaterProvider = googlePlayServicesSecurityProviderUpdaterProvider;
    this.snapshotAndPeriodicUploadErrorHandlerProvider = snapshotAndPeriodicUploadErrorHandlerProvider;
  }

  @Override
  public Intro3Presenter get() {
    // Construction comes first because the setters need an existing instance. The constructor
    // therefore cannot rely on any of the nine field dependencies, which are still unset while it
    // runs.
    Intro3Presenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get());
    // If any get() from here on throws, the partly injected instance is dropped and never
    // returned.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Runs after all nine fields are assigned and before the instance is returned. Callers of
    // get() therefore only receive a presenter on which this step has already run.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }

  /**
   * Used by generated component code, with all twelve providers passed positionally. Because
   * dataModelProvider and appSetupDataModelProvider share the type Provider<LansaLiaManager>,
   * swapping those two would still compile.
   */
  public static Intro3Presenter_Factory create(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new Intro3Presenter_Factory(appContextProvider, dataModelProvider, lansaLiaRouterProvider, identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Calls only the constructor. A presenter built this way gets none of the nine base fields, and
   * injectInit never runs unless a caller applies Intro3Presenter_MembersInjector or the same
   * setters afterwards.
   */
  public static Intro3Presenter newInstance(Context appContext, LansaLiaManager dataModel,
      LansaLiaRouter lansaLiaRouter) {
    return new Intro3Presenter(appContext, dataModel, lansaLiaRouter);
  }
}
