/*
 * Injects the base-presenter fields into an Intro3Presenter that already exists, using nine Dagger
 * providers captured at construction. injectMembers calls each provider in turn, passes the value
 * to the matching static setter of BasePresenter_MembersInjector, and finishes with injectInit.
 * Intro3Presenter_Factory.get performs the same nine writes and the init call on its own. This
 * injector therefore matters for presenters obtained without that factory's get(), for example
 * from newInstance.
 */
package com.pririrex.minimed.ui.lansalia;

import app.devicestatus.ConfigurationStatusHandler;
import app.firmwareupdate.ServiceLifecycle;
import app.firmwareupdate.DiagnosticLogsController;
import app.platform.LocalClock;
import app.injection2.SecurityProviderUpdater;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Applying it to a presenter the factory already built would call every provider again, overwrite
 * each field with the new value, and run injectInit a second time.
 */
public final class Intro3Presenter_MembersInjector implements MembersInjector<Intro3Presenter> {
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Only stores references; no provider is called here. A null provider goes unnoticed until
   * injectMembers calls get() on it.
   */
  public Intro3Presenter_MembersInjector(
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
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
   * Used by generated component code. Because all nine provider types differ, a wrong argument
   * order here is a compile error rather than a misrouted dependency.
   */
  public static MembersInjector<Intro3Presenter> create(
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new Intro3Presenter_MembersInjector(identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  @Override
  public void injectMembers(Intro3Presenter instance) {
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Takes no dependency and runs after every field write, so anything it does with those fields
    // finds them assigned.
    BasePresenter_MembersInjector.injectInit(instance);
  }
}
