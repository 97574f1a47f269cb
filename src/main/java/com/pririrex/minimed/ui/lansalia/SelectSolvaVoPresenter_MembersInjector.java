/*
 * Fills in a SelectSolvaVoPresenter's injected state by resolving nine providers and passing each
 * value to the matching static setter on BasePresenter_MembersInjector. The providers are stored
 * when the injector is built and are resolved only inside injectMembers, so each injection asks
 * every provider again instead of reusing an earlier value. Whether that yields a fresh or a
 * shared object depends on the provider's binding. Once all nine fields are set, injectInit runs
 * on the presenter, so whatever it triggers can rely on those fields being assigned.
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

import app.firmwareupdate.ServiceLifecycle;

import app.platform.LocalClock;

import app.devicestatus.ConfigurationStatusHandler;

/**
 * Members injector for SelectSolvaVoPresenter. It fills in only the fields declared on the base
 * presenter, through BasePresenter_MembersInjector. The presenter adds no injected members of its
 * own.
 */
public final class SelectSolvaVoPresenter_MembersInjector implements MembersInjector<SelectSolvaVoPresenter> {
  /**
   * Each provider field maps one to one onto a base-presenter setter in injectMembers. Field names
   * follow the setter names, not the provided types, so identityRepositoryProvider supplies a
   * TypedRepository and timeProvider supplies a LocalClock.
   */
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
   * Only stores the nine providers and resolves none of them, so building the injector creates no
   * dependency objects. The parameter order matches create, which forwards its arguments by
   * position.
   */
  public SelectSolvaVoPresenter_MembersInjector(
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
   * Static factory that forwards its arguments to the constructor in the same order. All nine type
   * arguments differ, so swapping two arguments fails to compile instead of injecting the wrong
   * object.
   */
  public static MembersInjector<SelectSolvaVoPresenter> create(
      Provider<TypedRepository> identityRepositoryProvider,
      Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new SelectSolvaVoPresenter_MembersInjector(identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Calls get on each provider in declaration order and passes the result straight to the base
   * setter. If a provider throws, injection stops partway: the later fields stay unset and
   * injectInit does not run.
   */
  @Override
  public void injectMembers(SelectSolvaVoPresenter presenter) {
    BasePresenter_MembersInjector.injectIdentityRepository(presenter, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(presenter, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(presenter, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(presenter, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(presenter, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(presenter, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(presenter, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(presenter, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(presenter, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Kept after the nine setters; moving it earlier would run it before those fields are
    // assigned.
    BasePresenter_MembersInjector.injectInit(presenter);
  }
}
