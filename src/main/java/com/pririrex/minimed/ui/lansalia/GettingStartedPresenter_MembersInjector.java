/*
 * Completes an already constructed GettingStartedPresenter. injectMembers assigns nine base-class
 * fields from stored providers through BasePresenter_MembersInjector and then runs the base
 * injectInit step. It mirrors the post-construction part of GettingStartedPresenter_Factory.get()
 * step for step, with the same nine providers in the same order. Unlike
 * EulaPresenter_MembersInjector, it has no subclass step, so no presenter-specific initialize
 * method is called. Running it on a presenter from the factory's get() would assign every field
 * and run injectInit a second time.
 */
package com.pririrex.minimed.ui.lansalia;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.MembersInjector;

import app.devicestatus.ConfigurationStatusHandler;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;

import javax.inject.Provider;

import app.platform.LocalClock;

import app.injection2.SecurityProviderUpdater;

/**
 * Dagger MembersInjector acting on an instance it did not create; it holds no AlarmManagerProxy
 * provider because that dependency goes only to the constructor.
 */
public final class GettingStartedPresenter_MembersInjector implements MembersInjector<GettingStartedPresenter> {
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * The only LansaLiaManager provider here, for the base appSetupDataModel field; the
   * constructor's dataModel is supplied by whoever built the presenter.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Stores providers only; none is called before injectMembers.
   */
  public GettingStartedPresenter_MembersInjector(
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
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
   * All nine parameter types are distinct, so passing them in the wrong order fails to compile
   * rather than wiring a value into the wrong field.
   */
  public static MembersInjector<GettingStartedPresenter> create(
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new GettingStartedPresenter_MembersInjector(identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  @Override
  public void injectMembers(GettingStartedPresenter instance) {
    // One get() per provider per call, in field order; if one throws, the fields before it remain
    // set, and the later fields and injectInit are skipped.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Last step, reached only after all nine fields are assigned; nothing follows it in this
    // injector.
    BasePresenter_MembersInjector.injectInit(instance);
  }
}
