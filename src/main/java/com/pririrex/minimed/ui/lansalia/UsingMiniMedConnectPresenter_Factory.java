/*
 * Builds a fully set-up UsingMiniMedConnectPresenter each time get is called. It holds twelve
 * providers. Three of them (context, data model, router) feed the constructor through newInstance.
 * The other nine fill the inherited presenter fields through BasePresenter_MembersInjector, and
 * injectInit runs only after all of them are set. Unlike the user-consent injector, get finishes
 * after injectInit and calls no further initialize step. Nothing is cached: every get reads every
 * provider and returns a new presenter.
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

import app.firmwareupdate.ServiceLifecycle;

import app.platform.LocalClock;

import app.devicestatus.ConfigurationStatusHandler;

/**
 * Keeps no presenter between calls, so every get gives back a separate object.
 */
public final class UsingMiniMedConnectPresenter_Factory implements Factory<UsingMiniMedConnectPresenter> {
  /**
   * These first three providers are used only for the constructor arguments.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Gives the LansaLiaManager passed to the constructor. appSetupDataModelProvider gives the one
   * set through the base-class setter, and the two are read separately on each get.
   */
  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  /**
   * The nine providers from here on match the setters called in get, one to one and in the same
   * order.
   */
  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * A second LansaLiaManager source; whether it yields the same object as dataModelProvider
   * depends only on how each provider was bound.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Only stores the providers and calls get on none of them, so nothing is resolved until get
   * runs.
   */
  public UsingMiniMedConnectPresenter_Factory(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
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
    this.googlePlayServicesSecurityProviderUpdaterProvider = googlePlayServicesSecurityProviderUpdaterProvider;
    this.snapshotAndPeriodicUploadErrorHandlerProvider = snapshotAndPeriodicUploadErrorHandlerProvider;
  }

  /**
   * Static entry point that does nothing beyond passing all twelve providers, in the same order,
   * to the constructor.
   */
  public static UsingMiniMedConnectPresenter_Factory create(
      Provider<Context> appContextProvider, Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new UsingMiniMedConnectPresenter_Factory(appContextProvider, dataModelProvider, lansaLiaRouterProvider, identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Package-visible constructor access; it returns a presenter whose inherited fields are not set
   * yet, so callers must still inject it before use.
   */
  public static UsingMiniMedConnectPresenter newInstance(Context context,
      LansaLiaManager dataModel, LansaLiaRouter lansaLiaRouter) {
    return new UsingMiniMedConnectPresenter(context, dataModel, lansaLiaRouter);
  }

  @Override
  public UsingMiniMedConnectPresenter get() {
    // The presenter is built before any field is injected, so its constructor cannot rely on the
    // inherited fields.
    UsingMiniMedConnectPresenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get());
    // The field setters run in a fixed order and each one reads its provider just once.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Runs only after all nine fields are set, because the base-class init may read any of them.
    BasePresenter_MembersInjector.injectInit(instance);
    // Returned without a separate initialize call, in contrast to the user-consent injector.
    return instance;
  }
}
