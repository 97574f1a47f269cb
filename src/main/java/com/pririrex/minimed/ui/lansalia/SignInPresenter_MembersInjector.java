package com.pririrex.minimed.ui.lansalia;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.injection2.SecurityProviderUpdater;
import app.devicestatus.ConfigurationStatusHandler;
import app.platform.LocalClock;

import bj.b_2;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import ik.a_2;

/**
 * Works on a SignInPresenter that already exists. It fills the same base members as
 * SignInPresenter_Factory.get(), in the same order, and then runs the two init hooks.
 */
public final class SignInPresenter_MembersInjector implements b_2<SignInPresenter> {
  private final a_2<TypedRepository> identityRepositoryProvider;

  private final a_2<LocalClock> timeProvider;

  private final a_2<DiagnosticLogsController> workerServiceWrapperProvider;

  private final a_2<ServiceLifecycle> backendServiceWrapperProvider;

  private final a_2<LansaLiaManager> appSetupDataModelProvider;

  private final a_2<ConfigurationStatusHandler>
      forbiddenDeviceConfigStatusPreventerProvider;

  private final a_2<ScreenLockStateMonitor>
      secureScreenLockEnabledStateProvider;

  private final a_2<SecurityProviderUpdater>
      googlePlayServicesSecurityProviderUpdaterProvider;

  private final a_2<SnapshotAndPeriodicUploadErrorHandler>
      snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Takes no constructor arguments, since construction happens elsewhere.
   */
  public SignInPresenter_MembersInjector(
      a_2<TypedRepository> identityRepositoryProvider, a_2<LocalClock> timeProvider,
      a_2<DiagnosticLogsController> workerServiceWrapperProvider,
      a_2<ServiceLifecycle> backendServiceWrapperProvider,
      a_2<LansaLiaManager> appSetupDataModelProvider,
      a_2<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      a_2<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      a_2<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      a_2<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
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
  public void injectMembers(SignInPresenter instance) {
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Both init hooks come after the last member is set, and initialize() runs after the base
    // init.
    BasePresenter_MembersInjector.injectInit(instance);
    injectInitialize(instance);
  }

  public static b_2<SignInPresenter> create(
      a_2<TypedRepository> identityRepositoryProvider, a_2<LocalClock> timeProvider,
      a_2<DiagnosticLogsController> workerServiceWrapperProvider,
      a_2<ServiceLifecycle> backendServiceWrapperProvider,
      a_2<LansaLiaManager> appSetupDataModelProvider,
      a_2<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      a_2<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      a_2<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      a_2<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    // Returns a new injector on every call; nothing is cached.
    return new SignInPresenter_MembersInjector(identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Static so SignInPresenter_Factory.get() can run the same final step without an injector
   * instance.
   */
  public static void injectInitialize(SignInPresenter instance) {
    instance.initialize();
  }
}
