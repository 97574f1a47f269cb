/*
 * Creates SignInPresenter objects for Dagger from fifteen providers held in fields. get() passes
 * six provider values to the constructor through newInstance. It then sets nine base-presenter
 * members through BasePresenter_MembersInjector, runs the base init hook, and runs
 * SignInPresenter's initialize last. Every get() call asks every provider again, so whether two
 * presenters share a dependency depends on the providers, not on this class. After construction,
 * get() runs the same injection sequence as SignInPresenter_MembersInjector.injectMembers, so a
 * change to one needs the same change in the other.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.injection2.SecurityProviderUpdater;
import app.devicestatus.ConfigurationStatusHandler;
import app.platform.LocalClock;

import auth.AuthService;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.base.BasePresenter_MembersInjector;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import dagger.internal.Factory;

import gdpr.GdprFacade;

import javax.inject.Provider;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  /**
   * The six providers from here through gdprWebClientProvider feed the SignInPresenter
   * constructor; the nine after them feed base-presenter fields once the object exists.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<LansaLiaManager> dataModelProvider;

  private final Provider<GdprFacade> gdprManagerProvider;

  private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

  private final Provider<AuthService> authenticatorProvider;

  private final Provider<ConsentWebViewClient> gdprWebClientProvider;

  private final Provider<TypedRepository> identityRepositoryProvider;

  private final Provider<LocalClock> timeProvider;

  private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

  private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

  /**
   * This provider and dataModelProvider both supply LansaLiaManager but are separate providers:
   * one goes to the constructor, the other to a base field. They hand out the same object only if
   * the binding behind them does.
   */
  private final Provider<LansaLiaManager> appSetupDataModelProvider;

  private final Provider<ConfigurationStatusHandler>
      forbiddenDeviceConfigStatusPreventerProvider;

  private final Provider<ScreenLockStateMonitor>
      secureScreenLockEnabledStateProvider;

  private final Provider<SecurityProviderUpdater>
      googlePlayServicesSecurityProviderUpdaterProvider;

  private final Provider<SnapshotAndPeriodicUploadErrorHandler>
      snapshotAndPeriodicUploadErrorHandlerProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public SignInPresenter_Factory(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<GdprFacade> gdprManagerProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<AuthService> authenticatorProvider,
      Provider<ConsentWebViewClient> gdprWebClientProvider,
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
    this.gdprManagerProvider = gdprManagerProvider;
    this.lansaLiaRouterProvider = lansaLiaRouterProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.gdprWebClientProvider = gdprWebClientProvider;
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
  public SignInPresenter get() {
    // Only the six constructor arguments are drawn here; the rest arrive as field assignments
    // below, so they are not yet set while the SignInPresenter constructor runs.
    SignInPresenter instance = newInstance(appContextProvider.get(), dataModelProvider.get(), gdprManagerProvider.get(), lansaLiaRouterProvider.get(), authenticatorProvider.get(), gdprWebClientProvider.get());
    // Every base field is assigned from a fresh provider call before either init hook runs, so the
    // hooks can rely on all nine being present.
    BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
    BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
    BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
    BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
    BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
    BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
    BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
    BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
    // The base init hook runs only after all nine fields are set, and before the presenter's own
    // initialize, which keeps base setup ahead of subclass setup.
    BasePresenter_MembersInjector.injectInit(instance);
    // Uses the members injector's static helper, the same call injectMembers makes as its last
    // step.
    SignInPresenter_MembersInjector.injectInitialize(instance);
    return instance;
  }

  /**
   * Static entry point for the component. Arguments are passed unchanged, in order, to the
   * constructor, so swapping the two same-typed LansaLiaManager providers would still compile but
   * would wire them backwards.
   */
  public static SignInPresenter_Factory create(Provider<Context> appContextProvider,
      Provider<LansaLiaManager> dataModelProvider,
      Provider<GdprFacade> gdprManagerProvider,
      Provider<LansaLiaRouter> lansaLiaRouterProvider,
      Provider<AuthService> authenticatorProvider,
      Provider<ConsentWebViewClient> gdprWebClientProvider,
      Provider<TypedRepository> identityRepositoryProvider, Provider<LocalClock> timeProvider,
      Provider<DiagnosticLogsController> workerServiceWrapperProvider,
      Provider<ServiceLifecycle> backendServiceWrapperProvider,
      Provider<LansaLiaManager> appSetupDataModelProvider,
      Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
      Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
    return new SignInPresenter_Factory(appContextProvider, dataModelProvider, gdprManagerProvider, lansaLiaRouterProvider, authenticatorProvider, gdprWebClientProvider, identityRepositoryProvider, timeProvider, workerServiceWrapperProvider, backendServiceWrapperProvider, appSetupDataModelProvider, forbiddenDeviceConfigStatusPreventerProvider, secureScreenLockEnabledStateProvider, googlePlayServicesSecurityProviderUpdaterProvider, snapshotAndPeriodicUploadErrorHandlerProvider);
  }

  /**
   * Builds a presenter with the constructor alone: none of the nine base fields are set and
   * neither init hook runs, so a caller using it directly must finish the injection itself.
   */
  public static SignInPresenter newInstance(Context appContext, LansaLiaManager dataModel,
      GdprFacade gdprManager, LansaLiaRouter lansaLiaRouter, AuthService authenticator,
      ConsentWebViewClient gdprWebClient) {
    return new SignInPresenter(appContext, dataModel, gdprManager, lansaLiaRouter, authenticator, gdprWebClient);
  }
}
