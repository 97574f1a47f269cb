/*
 * Builds a fully wired PairPumpPresenter for Dagger. Each call to get() pulls one value from each
 * of twenty providers and passes eleven of them to the presenter constructor through newInstance.
 * It then hands the other nine to BasePresenter_MembersInjector to set the base-class members, and
 * finally runs injectInit. The providers are fixed once, through the constructor or create, and
 * never change, so one factory can serve any number of get() calls. The order is constructor
 * first, member injection second and init last, the same order PairPumpPresenter_MembersInjector
 * uses.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import app.ble.BleStatusProvider;
import app.device.DeviceIdSource;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.FirmwareUpdateServiceWrapper;
import app.firmwareupdate.ServiceLifecycle;
import app.injection2.SecurityProviderUpdater;
import app.devicestatus.ConfigurationStatusHandler;
import app.platform.LocalClock;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.bl.notification.NotificationCoordinator;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.internal.Factory;

import fota.usecase.pump.HandleAssociatedPumpUseCase;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each get() resolves its dependencies from the bindings
 * again; whether two calls see the same object depends on how each binding is scoped, not on this
 * class.
 */
public final class PairPumpPresenter_Factory implements Factory<PairPumpPresenter> {
  /**
   * The first eleven fields, through firmwareUpdateServiceWrapperProvider, feed the constructor in
   * this order; the remaining nine feed member injection.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  private final Provider<BleStatusProvider> communicationCheckerProvider;

  private final Provider<DeviceIdSource> deviceIdProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  private final Provider<NotificationCoordinator> systemStatusNotificationManagerProvider;

  private final Provider<OutdatedDiscoveryConfigurationHandler> outdatedDiscoveryConfigurationHandlerProvider;

  private final Provider<HandleAssociatedPumpUseCase> handleAssociatedPumpUseCaseProvider;

  private final Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider;

  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  /**
   * Has the same DiagnosticLogsController type as workerServiceWrapperProvider, but this one feeds
   * the base-class member while the first feeds the constructor; each is called on its own, so the
   * two values are one object only if the binding makes them so.
   */
  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider2;

  /**
   * Second ServiceLifecycle provider, used for the base-class member while
   * backendServiceWrapperProvider feeds the constructor.
   */
  private final Provider<ServiceLifecycle> backendServiceWrapperProvider2;

  /**
   * Shares the LansaLiaManager type with dataModelProvider; this one feeds the base-class member,
   * the other the constructor argument.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get(). The argument
   * order must match create and the fields: several parameters share a type, so swapping two of
   * them would still compile but wire the wrong provider.
   */
  public PairPumpPresenter_Factory(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<BleStatusProvider> communicationCheckerProvider,
      Provider<DeviceIdSource> deviceIdProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<NotificationCoordinator> systemStatusNotificationManagerProvider,
      Provider<OutdatedDiscoveryConfigurationHandler> outdatedDiscoveryConfigurationHandlerProvider,
      Provider<HandleAssociatedPumpUseCase> handleAssociatedPumpUseCaseProvider,
      Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider2,
      Provider<ServiceLifecycle> backendServiceWrapperProvider2,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.dataModelProvider = dataModelProvider;
    this.lansaLiaRouterProvider = lansaLiaRouterProvider;
    this.communicationCheckerProvider = communicationCheckerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.workerServiceWrapperProvider = workerServiceWrapperProvider;
    this.backendServiceWrapperProvider = backendServiceWrapperProvider;
    this.systemStatusNotificationManagerProvider = systemStatusNotificationManagerProvider;
    this.outdatedDiscoveryConfigurationHandlerProvider = outdatedDiscoveryConfigurationHandlerProvider;
    this.handleAssociatedPumpUseCaseProvider = handleAssociatedPumpUseCaseProvider;
    this.firmwareUpdateServiceWrapperProvider = firmwareUpdateServiceWrapperProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.timeProvider = timeProvider;
    this.workerServiceWrapperProvider2 = workerServiceWrapperProvider2;
    this.backendServiceWrapperProvider2 = backendServiceWrapperProvider2;
    this.appSetupDataModelProvider = appSetupDataModelProvider;
    this.forbiddenDeviceConfigStatusPreventerProvider = forbiddenDeviceConfigStatusPreventerProvider;
    this.secureScreenLockEnabledStateProvider = secureScreenLockEnabledStateProvider;
    this.googlePlayServicesSecurityProviderUpdaterProvider = googlePlayServicesSecurityProviderUpdaterProvider;
    this.snapshotAndPeriodicUploadErrorHandlerProvider = snapshotAndPeriodicUploadErrorHandlerProvider;
  }

  /**
   * Creates a new presenter on every call, calling each of the twenty providers exactly once.
   */
  @Override
  public PairPumpPresenter get() {
    // Constructor dependencies are resolved first, in parameter order; if a provider throws here,
    // no presenter is returned.
    PairPumpPresenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get(), communicationCheckerProvider.get(), deviceIdProvider.get(), workerServiceWrapperProvider.get(), backendServiceWrapperProvider.get(), systemStatusNotificationManagerProvider.get(), outdatedDiscoveryConfigurationHandlerProvider.get(), handleAssociatedPumpUseCaseProvider.get(), firmwareUpdateServiceWrapperProvider.get());
    // Base-class members are set only after construction, so code in the PairPumpPresenter
    // constructor runs before any of these members are set.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider2.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider2.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // Init runs last so that it sees every member set above; moving it earlier would run it before
    // those members are assigned.
    BasePresenter_MembersInjector.injectInit(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same twenty providers in the same
   * order.
   */
  public static PairPumpPresenter_Factory create(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<BleStatusProvider> communicationCheckerProvider,
      Provider<DeviceIdSource> deviceIdProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<NotificationCoordinator> systemStatusNotificationManagerProvider,
      Provider<OutdatedDiscoveryConfigurationHandler> outdatedDiscoveryConfigurationHandlerProvider,
      Provider<HandleAssociatedPumpUseCase> handleAssociatedPumpUseCaseProvider,
      Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider2,
      Provider<ServiceLifecycle> backendServiceWrapperProvider2,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new PairPumpPresenter_Factory(appContextProvider, dataModelProvider, lansaLiaRouterProvider, communicationCheckerProvider, deviceIdProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, systemStatusNotificationManagerProvider, outdatedDiscoveryConfigurationHandlerProvider, handleAssociatedPumpUseCaseProvider, firmwareUpdateServiceWrapperProvider, identityRepositoryProvider, timeProvider, workerServiceWrapperProvider2, backendServiceWrapperProvider2, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Builds the presenter from already-resolved values using only the constructor arguments. It
   * does no member injection and skips injectInit, so a caller using it alone must run
   * PairPumpPresenter_MembersInjector or the same calls afterwards.
   */
  public static PairPumpPresenter newInstance(Context appContext,
      LansaLiaManager dataModel, LansaLiaRouter lansaLiaRouter,
      BleStatusProvider communicationChecker, DeviceIdSource deviceId,
      DiagnosticLogsController workerServiceWrapper, ServiceLifecycle backendServiceWrapper,
      NotificationCoordinator systemStatusNotificationManager,
      OutdatedDiscoveryConfigurationHandler outdatedDiscoveryConfigurationHandler,
      HandleAssociatedPumpUseCase handleAssociatedPumpUseCase,
      FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper) {
    return new PairPumpPresenter(appContext, dataModel, lansaLiaRouter, communicationChecker, deviceId, workerServiceWrapper, backendServiceWrapper, systemStatusNotificationManager, outdatedDiscoveryConfigurationHandler, handleAssociatedPumpUseCase, firmwareUpdateServiceWrapper);
  }
}
