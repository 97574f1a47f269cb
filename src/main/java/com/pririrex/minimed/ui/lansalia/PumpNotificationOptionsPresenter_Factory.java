/*
 * Dagger factory that builds a pump notification options presenter. get() calls the three-argument
 * constructor and then fills nine base presenter fields through BasePresenter_MembersInjector.
 * injectInit runs last, after every field is set. Each get() builds a new presenter and calls
 * get() on every provider again, so whether dependencies are shared depends on how the bindings
 * are scoped.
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

import app.platform.LocalClock;

import app.firmwareupdate.ServiceLifecycle;

import app.devicestatus.ConfigurationStatusHandler;

public final class PumpNotificationOptionsPresenter_Factory
        implements Factory<PumpNotificationOptionsPresenter> {
    /**
     * This provider and the next two supply the constructor arguments. The other providers feed
     * field injection after construction.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<LansaLiaManager> dataModelProvider;

    private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

    /**
     * This and each later provider feed one BasePresenter_MembersInjector call in get(), in the
     * order they are declared.
     */
    private final Provider<TypedRepository> identityRepositoryProvider;

    private final Provider<LocalClock> timeProvider;

    private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

    private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

    /**
     * This is a second LansaLiaManager provider, separate from dataModelProvider. The
     * constructor receives one and the base presenter field receives the other, so they are the
     * same object only if the binding makes them so.
     */
    private final Provider<LansaLiaManager> appSetupDataModelProvider;

    private final Provider<ConfigurationStatusHandler>
            forbiddenDeviceConfigStatusPreventerProvider;

    private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

    private final Provider<SecurityProviderUpdater>
            googlePlayServicesSecurityProviderUpdaterProvider;

    private final Provider<SnapshotAndPeriodicUploadErrorHandler>
            snapshotAndPeriodicUploadErrorHandlerProvider;

    /**
     * Argument order must match create() and the component wiring. The two LansaLiaManager
     * providers share a type, so swapping them still compiles but feeds the wrong one.
     */
    public PumpNotificationOptionsPresenter_Factory(
            Provider<Context> appContextProvider,
            Provider<LansaLiaManager> dataModelProvider,
            Provider<LansaLiaRouter> lansaLiaRouterProvider,
            Provider<TypedRepository> identityRepositoryProvider,
            Provider<LocalClock> timeProvider,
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
     * Static entry point used by the component. It passes its twelve providers to the constructor
     * in the same order, so the parameter list of the two must stay aligned.
     */
    public static PumpNotificationOptionsPresenter_Factory create(
            Provider<Context> appContextProvider,
            Provider<LansaLiaManager> dataModelProvider,
            Provider<LansaLiaRouter> lansaLiaRouterProvider,
            Provider<TypedRepository> identityRepositoryProvider,
            Provider<LocalClock> timeProvider,
            Provider<DiagnosticLogsController> workerServiceWrapperProvider,
            Provider<ServiceLifecycle> backendServiceWrapperProvider,
            Provider<LansaLiaManager> appSetupDataModelProvider,
            Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
            Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
            Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
            Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
        return new PumpNotificationOptionsPresenter_Factory(
                appContextProvider,
                dataModelProvider,
                lansaLiaRouterProvider,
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
     * Only constructs the presenter. No fields are injected and injectInit is not called, so a
     * caller that uses this directly has to run member injection itself.
     */
    public static PumpNotificationOptionsPresenter newInstance(
            Context appContext,
            LansaLiaManager dataModel,
            LansaLiaRouter lansaLiaRouter) {
        return new PumpNotificationOptionsPresenter(appContext, dataModel, lansaLiaRouter);
    }

    @Override
    public PumpNotificationOptionsPresenter get() {
        // The constructor runs before any field below is set, so code in the constructor cannot
        // depend on those injected fields.
        PumpNotificationOptionsPresenter instance =
                newInstance(
                        appContextProvider.get(), dataModelProvider.get(), lansaLiaRouterProvider.get());
        // Fields are set one at a time in this fixed order. Each call takes a fresh get() from its
        // provider.
        BasePresenter_MembersInjector.injectIdentityRepository(
                instance, identityRepositoryProvider.get());
        BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
        BasePresenter_MembersInjector.injectWorkerServiceWrapper(
                instance, workerServiceWrapperProvider.get());
        BasePresenter_MembersInjector.injectBackendServiceWrapper(
                instance, backendServiceWrapperProvider.get());
        // This value comes from the second LansaLiaManager provider, not from the one that fed the
        // constructor above.
        BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
        BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(
                instance, forbiddenDeviceConfigStatusPreventerProvider.get());
        BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(
                instance, secureScreenLockEnabledStateProvider.get());
        BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(
                instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
        BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(
                instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
        // Called after all nine injections, so whatever it does sees every field already set.
        // Moving it earlier would let it run with fields still unset.
        BasePresenter_MembersInjector.injectInit(instance);
        return instance;
    }
}
