/*
 * Fills the dependency fields of a PairPumpCompatibilityPresenter after the presenter already
 * exists, instead of through its constructor. The nine providers are captured once, through the
 * constructor or create, and never change. Each injectMembers call asks every provider for a value
 * and passes it to the matching static setter on BasePresenter_MembersInjector, so every
 * assignment lands on a base presenter member. The setters run in a fixed sequence, and injectInit
 * runs only after all nine have been called.
 */
package com.pririrex.minimed.ui.lansalia;

import dagger.MembersInjector;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import javax.inject.Provider;

import app.injection2.SecurityProviderUpdater;

import app.firmwareupdate.DiagnosticLogsController;

import app.platform.LocalClock;

import app.devicestatus.ConfigurationStatusHandler;

/**
 * Implements the dagger MembersInjector contract for one presenter type. Its only state is the
 * final providers, so one instance can inject any number of presenters.
 */
public final class PairPumpCompatibilityPresenter_MembersInjector implements MembersInjector<PairPumpCompatibilityPresenter> {
  /**
   * Each field stores a provider rather than a value, so every injection gets whatever get()
   * returns at the time of that call.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<app.firmwareupdate.ServiceLifecycle> backendServiceWrapperProvider;

  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Stores the providers exactly as given, with no checks. A bad provider shows up only later,
   * when injectMembers calls get() on it.
   */
  public PairPumpCompatibilityPresenter_MembersInjector(
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<app.firmwareupdate.ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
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
   * Static factory that forwards its nine providers to the constructor in the same order. All nine
   * provider types differ, so passing them in the wrong order fails to compile instead of mixing
   * up dependencies.
   */
  public static MembersInjector<PairPumpCompatibilityPresenter> create(
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<app.firmwareupdate.ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new PairPumpCompatibilityPresenter_MembersInjector(identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Calls get() once per provider for each presenter. Whether that presenter receives a shared or
   * a fresh instance depends on how the provider is scoped, not on this class.
   */
  @Override
  public void injectMembers(PairPumpCompatibilityPresenter presenter) {
    BasePresenter_MembersInjector.injectIdentityRepository(presenter, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(presenter, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(presenter, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(presenter, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(presenter, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(presenter, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(presenter, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(presenter, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(presenter, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Must stay after the nine setters, because it is the only call that takes no dependency.
    // Moving it earlier would run it before those fields are assigned.
    BasePresenter_MembersInjector.injectInit(presenter);
  }
}
