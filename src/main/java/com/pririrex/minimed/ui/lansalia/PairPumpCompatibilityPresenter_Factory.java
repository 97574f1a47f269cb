/*
 * Builds PairPumpCompatibilityPresenter instances through Dagger's Factory interface. get() first
 * builds the presenter from a context, a data model and a router, the only three values its
 * constructor takes. It then sets nine base-presenter members through
 * BasePresenter_MembersInjector and ends with injectInit. Twelve providers are stored unchanged
 * and each is read once per get() call, so sharing objects between presenters depends on provider
 * scoping.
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

import javax.inject.Provider;

import app.injection2.SecurityProviderUpdater;

import app.firmwareupdate.DiagnosticLogsController;

import app.platform.LocalClock;

import app.devicestatus.ConfigurationStatusHandler;

import app.firmwareupdate.ServiceLifecycle;

public final class PairPumpCompatibilityPresenter_Factory implements Factory<PairPumpCompatibilityPresenter> {
  /**
   * First of three providers whose values reach the constructor; the rest are used only for member
   * injection after construction.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LansaLiaManager> dataModelProvider;

  /**
   * Router handed to the constructor; it is used nowhere else in this class.
   */
  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  /**
   * Start of the same nine providers, in the same order, that NoBluetoothPresenter_Factory uses
   * for base-presenter member injection.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * Same type as dataModelProvider but a separate provider. One feeds the constructor and this one
   * feeds injectAppSetupDataModel, so the presenter holds two LansaLiaManager references that
   * need not be the same object.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler>
      snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Parameters two and eight are both Provider<LansaLiaManager>, so exchanging them still
   * compiles; all other parameter types differ. Nothing is resolved here.
   */
  public PairPumpCompatibilityPresenter_Factory(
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
    this.snapshotAndPeriodicUploadErrorHandlerProvider =
        snapshotAndPeriodicUploadErrorHandlerProvider;
  }

  /**
   * Passes the arguments through in the constructor's order. The same swap risk between the two
   * LansaLiaManager providers applies.
   */
  public static PairPumpCompatibilityPresenter_Factory create(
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
    return new PairPumpCompatibilityPresenter_Factory(appContextProvider, dataModelProvider, lansaLiaRouterProvider, identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Constructs without member injection or injectInit; the result is only fully set up after get()
   * performs those steps.
   */
  public static PairPumpCompatibilityPresenter newInstance(Context appContext,
      LansaLiaManager dataModel, LansaLiaRouter lansaLiaRouter) {
    return new PairPumpCompatibilityPresenter(appContext, dataModel, lansaLiaRouter);
  }

  /**
   * Each call builds a new presenter; nothing is cached between calls.
   */
  @Override
  public PairPumpCompatibilityPresenter get() {
    // Java evaluates arguments left to right, so context, data model and router are fetched in
    // that order, all before any member value is read.
    PairPumpCompatibilityPresenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get());
    BasePresenter_MembersInjector.injectIdentityRepository(
        instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(
        instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(
        instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(
        instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(
        instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(
        instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(
        instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(
        instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(
        instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Last call, so init runs with both the constructor arguments and all nine injected members in
    // place; placing it earlier would expose unset fields to it.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }
}
