/*
 * Builds AppStartupMessagePresenter objects for Dagger. The constructor stores twelve providers.
 * Each get() call takes three of them for the presenter constructor and the other nine for members
 * declared on the base presenter. Those nine are set through BasePresenter_MembersInjector, and
 * injectInit is called after them. newInstance is the constructor-only path, and create is a
 * static wrapper over the constructor. The calls share nothing but the stored providers, and each
 * get() returns a newly constructed presenter.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import app.devicestatus.ConfigurationStatusHandler;
import app.devicestatus.ConfigurationStatusTextProvider;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.injection2.SecurityProviderUpdater;
import app.platform.LocalClock;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStartupMessagePresenter_Factory implements Factory<AppStartupMessagePresenter> {
  /**
   * Only the first three providers feed the presenter constructor; the remaining nine feed
   * base-presenter members in get(), each field named after the injector method it is passed to.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DataStorageHandler> dataStorageHandlerProvider;

  private final Provider<ConfigurationStatusTextProvider> configurationStatusTextsProvider;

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
   * All twelve parameter types are distinct, so swapping two positional arguments here or in
   * create fails to compile instead of silently wiring the wrong dependency.
   */
  public AppStartupMessagePresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataStorageHandler> dataStorageHandlerProvider,
      Provider<ConfigurationStatusTextProvider> configurationStatusTextsProvider,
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
    this.dataStorageHandlerProvider = dataStorageHandlerProvider;
    this.configurationStatusTextsProvider = configurationStatusTextsProvider;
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
  public AppStartupMessagePresenter get() {
    // The constructor values are fetched first because member injection needs an existing object
    // to assign into.
    AppStartupMessagePresenter instance =
        newInstance(
            contextProvider.get(),
            dataStorageHandlerProvider.get(),
            configurationStatusTextsProvider.get());
    // Each value is fetched from its provider at this point of every get() call, so an unscoped
    // provider gives each presenter its own object while a scoped one hands out a shared one.
    BasePresenter_MembersInjector.injectIdentityRepository(
        instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(
        instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(
        instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(
        instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(
        instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(
        instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(
        instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // injectInit is called last, so it runs only after all nine members above are assigned; moving
    // it earlier would let it run while some of those fields are still unset.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }

  /**
   * Static entry point with the same argument order as the constructor; it adds no logic of its
   * own.
   */
  public static AppStartupMessagePresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataStorageHandler> dataStorageHandlerProvider,
      Provider<ConfigurationStatusTextProvider> configurationStatusTextsProvider,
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
    return new AppStartupMessagePresenter_Factory(
        contextProvider,
        dataStorageHandlerProvider,
        configurationStatusTextsProvider,
        identityRepositoryProvider,
        timeProvider,
        workerServiceWrapperProvider,
        backendServiceWrapperProvider,
        appSetupDataModelProvider,
        forbiddenDeviceConfigStatusPreventerProvider,
        secureScreenLockEnabledStateProvider,
        googlePlayServicesSecurityProviderUpdaterProvider,
        snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Builds the presenter from the three constructor values only. Unlike get(), it sets none of the
   * nine base-presenter members and never calls injectInit. A caller using it alone must do that
   * member injection itself, for example with AppStartupMessagePresenter_MembersInjector.
   */
  public static AppStartupMessagePresenter newInstance(
      Context context,
      DataStorageHandler dataStorageHandler,
      ConfigurationStatusTextProvider configurationStatusTexts) {
    return new AppStartupMessagePresenter(context, dataStorageHandler, configurationStatusTexts);
  }
}
