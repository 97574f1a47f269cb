package com.pririrex.minimed.ui.lansalia;

import bj.b_2;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import ik.a_2;

import app.injection2.SecurityProviderUpdater;

import services.WorkerServiceWrapper;

import app.platform.LocalClock;

import app.devicestatus.ConfigurationStatusHandler;

import app.firmwareupdate.ServiceLifecycle;

/**
 * Sets the base presenter fields of a NoBluetoothPresenter that already exists. It holds the same
 * providers as the factory except the context, which only the constructor needs.
 */
public final class NoBluetoothPresenter_MembersInjector implements b_2<NoBluetoothPresenter> {
  private final a_2<TypedRepository> identityRepositoryProvider;

  private final a_2<LocalClock> timeProvider;

  private final a_2<WorkerServiceWrapper> workerServiceWrapperProvider;

  private final a_2<ServiceLifecycle> backendServiceWrapperProvider;

  private final a_2<LansaLiaManager> appSetupDataModelProvider;

  private final a_2<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final a_2<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final a_2<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final a_2<SnapshotAndPeriodicUploadErrorHandler>
      snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Providers are stored, not read. Values are fetched anew on each injectMembers call.
   */
  public NoBluetoothPresenter_MembersInjector(
      a_2<TypedRepository> identityRepositoryProvider,
      a_2<LocalClock> timeProvider,
      a_2<WorkerServiceWrapper> workerServiceWrapperProvider,
      a_2<ServiceLifecycle> backendServiceWrapperProvider,
      a_2<LansaLiaManager> appSetupDataModelProvider,
      a_2<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      a_2<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      a_2<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      a_2<SnapshotAndPeriodicUploadErrorHandler>
              snapshotAndPeriodicUploadErrorHandlerProvider) {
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

  public static b_2<NoBluetoothPresenter> create(
      a_2<TypedRepository> identityRepositoryProvider,
      a_2<LocalClock> timeProvider,
      a_2<WorkerServiceWrapper> workerServiceWrapperProvider,
      a_2<ServiceLifecycle> backendServiceWrapperProvider,
      a_2<LansaLiaManager> appSetupDataModelProvider,
      a_2<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      a_2<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      a_2<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      a_2<SnapshotAndPeriodicUploadErrorHandler>
              snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new NoBluetoothPresenter_MembersInjector(identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Overwrites every listed field with a value from its provider. Calling it twice on one
   * presenter assigns the fields again and runs injectInit a second time.
   */
  @Override
  public void injectMembers(NoBluetoothPresenter instance) {
    // The order matches the factory's get(). Keeping both in step means a presenter ends up the
    // same whichever path filled it.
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
    // Last, after all nine fields are assigned, so it never runs while any of them is still unset
    // by this method.
    BasePresenter_MembersInjector.injectInit(instance);
  }
}
