/*
 * Builds a UserConsentPresenter in four ordered steps. Five dependencies go through its
 * constructor, nine base-class members are then set through BasePresenter_MembersInjector,
 * injectInit runs, and finally UserConsentPresenter_MembersInjector.injectInitialize is applied.
 * Each of the fourteen providers is asked for a value only inside get(), so the factory holds no
 * dependency objects, only the means to request them. create() mirrors the constructor argument
 * for argument, and newInstance() performs only the constructor stage.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.injection2.SecurityProviderUpdater;
import app.platform.LocalClock;

import auth.AuthService;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import app.devicestatus.ConfigurationStatusHandler;

import dagger.internal.Factory;

import gdpr.GdprFacade;

import javax.inject.Provider;

public final class UserConsentPresenter_Factory implements Factory<UserConsentPresenter> {
  /**
   * The first five providers match newInstance's parameters in order. The remaining nine feed the
   * base-class member injection.
   */
  private final Provider<Context> appContextProvider;

  /**
   * This has the same type as appSetupDataModelProvider but is a separate provider: one feeds the
   * constructor, the other the base-class member.
   */
  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  /**
   * GdprFacade and AuthService are the constructor dependencies this presenter has beyond the
   * shared ones. The presenter uses them to load consents and to sign out.
   */
  private final Provider<GdprFacade> gdprManagerProvider;

  private final Provider<AuthService> authenticatorProvider;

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
   * Only stores the providers. Two of the fourteen share the LansaLiaManager type, so swapping
   * them would still compile and can only be caught by checking the order.
   */
  public UserConsentPresenter_Factory(
      Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<GdprFacade> gdprManagerProvider,
      Provider<AuthService> authenticatorProvider,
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
    this.appContextProvider = appContextProvider;
    this.dataModelProvider = dataModelProvider;
    this.lansaLiaRouterProvider = lansaLiaRouterProvider;
    this.gdprManagerProvider = gdprManagerProvider;
    this.authenticatorProvider = authenticatorProvider;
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
   * The order is fixed: constructor, then the nine base members, then injectInit, then
   * injectInitialize, so each later step sees everything the earlier ones set.
   */
  @Override
  public UserConsentPresenter get() {
    // Pulls the five constructor values in parameter order. The presenter's constructor passes the
    // first three to its base class and keeps the last two in its own fields.
    UserConsentPresenter instance =
        newInstance(
            appContextProvider.get(),
            dataModelProvider.get(),
            lansaLiaRouterProvider.get(),
            gdprManagerProvider.get(),
            authenticatorProvider.get());
    // These are the same nine calls, in the same order, as in SplashScreenPresenter_Factory.get(),
    // so a new base member has to be added to each factory.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(
        instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(
        instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(
        instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(
        instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    BasePresenter_MembersInjector.injectInit(instance);
    // Comes after injectInit, so this presenter-specific step runs only once the base class has
    // all its members set and has run its own init step.
    UserConsentPresenter_MembersInjector.injectInitialize(instance);
    return instance;
  }

  /**
   * Takes the same fourteen providers as the constructor, in the same order. Passing them here or
   * to new gives the same factory.
   */
  public static UserConsentPresenter_Factory create(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<GdprFacade> gdprManagerProvider, Provider<AuthService> authenticatorProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler>
    snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new UserConsentPresenter_Factory(appContextProvider, dataModelProvider,
            lansaLiaRouterProvider, gdprManagerProvider, authenticatorProvider,
            identityRepositoryProvider, timeProvider, workerServiceWrapperProvider,
            backendServiceWrapperProvider, appSetupDataModelProvider,
            forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider,
            googlePlayServicesSecurityProviderUpdaterProvider,
            snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Constructor stage only. The result has none of the base members set, and neither injectInit
   * nor injectInitialize has run on it.
   */
  public static UserConsentPresenter newInstance(Context appContext, LansaLiaManager dataModel,
      LansaLiaRouter lansaLiaRouter, GdprFacade gdprManager,
      AuthService authenticator) {
    return new UserConsentPresenter(appContext, dataModel, lansaLiaRouter, gdprManager,
        authenticator);
  }
}
