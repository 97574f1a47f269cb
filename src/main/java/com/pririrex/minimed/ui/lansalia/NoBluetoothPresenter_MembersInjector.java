/*
 * Fills in the base-presenter members of a NoBluetoothPresenter that already exists, for objects
 * built outside NoBluetoothPresenter_Factory. injectMembers reads each of its nine providers and
 * hands the values to BasePresenter_MembersInjector in the same sequence the factory uses, ending
 * with injectInit. It holds no Context provider because it never constructs the presenter, so the
 * Context must already have been given to the constructor.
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

import app.firmwareupdate.ServiceLifecycle;

public final class NoBluetoothPresenter_MembersInjector implements MembersInjector<NoBluetoothPresenter> {
  /**
   * Same nine providers, in the same order, as the member-injection half of
   * NoBluetoothPresenter_Factory; keeping the two lists aligned keeps both paths producing equally
   * wired presenters.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler>
      snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Stores the providers without resolving them; values are only fetched when injectMembers runs.
   */
  public NoBluetoothPresenter_MembersInjector(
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
   * Returns the injector as the MembersInjector interface so callers depend only on injectMembers;
   * all nine parameter types differ, so a misordered call does not compile.
   */
  public static MembersInjector<NoBluetoothPresenter> create(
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
    return new NoBluetoothPresenter_MembersInjector(identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Every call re-reads all nine providers and overwrites the fields, so injecting the same
   * instance twice replaces earlier values with whatever the providers return now. Using it on a
   * presenter that NoBluetoothPresenter_Factory.get() produced repeats every injection and runs
   * injectInit a second time.
   */
  @Override
  public void injectMembers(NoBluetoothPresenter instance) {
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
    // Kept last so init runs only after every member above has been set; it is the one step here
    // that takes no provider value.
    BasePresenter_MembersInjector.injectInit(instance);
  }
}
