/*
 * Builds NoBluetoothPresenter instances through Dagger's Factory interface. get() constructs the
 * presenter from a single Context. It then fills nine members declared on the base presenter
 * through BasePresenter_MembersInjector and finally calls injectInit. The order is fixed:
 * construction first, then member injection in the listed sequence, then init. The ten providers
 * are stored unchanged for the factory's lifetime and are read only inside get().
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.injection2.SecurityProviderUpdater;

import app.firmwareupdate.DiagnosticLogsController;

import app.platform.LocalClock;

import app.devicestatus.ConfigurationStatusHandler;

import app.firmwareupdate.ServiceLifecycle;

public final class NoBluetoothPresenter_Factory implements Factory<NoBluetoothPresenter> {
  /**
   * The only provider whose value reaches the constructor; the other nine are read only after
   * construction, for member injection.
   */
  private final Provider<Context> contextProvider;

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
   * Only stores the providers and calls get() on none of them, so no dependency is resolved until
   * get() runs, and a failing provider only fails then.
   */
  public NoBluetoothPresenter_Factory(
      Provider<Context> contextProvider,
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
    this.contextProvider = contextProvider;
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
   * Static entry point with the constructor's argument order; every parameter has a distinct type,
   * so passing them in the wrong order fails to compile rather than wiring the wrong object.
   */
  public static NoBluetoothPresenter_Factory create(
      Provider<Context> contextProvider,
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
    return new NoBluetoothPresenter_Factory(contextProvider, identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Returns a presenter with only its Context set: no base-presenter member is injected and
   * injectInit is not called, so a caller using it directly must do both itself, as get() does.
   */
  public static NoBluetoothPresenter newInstance(Context context) {
    return new NoBluetoothPresenter(context);
  }

  @Override
  public NoBluetoothPresenter get() {
    // Each get() call asks every provider again, so whether two presenters share a repository,
    // clock or handler depends on how those providers are scoped, not on this class.
    NoBluetoothPresenter instance = newInstance(contextProvider.get());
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
    // Runs after all nine member injections so init sees every injected field set; moving it above
    // them would run it while those fields are still unset.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }
}
