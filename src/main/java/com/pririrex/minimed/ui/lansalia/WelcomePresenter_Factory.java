/*
 * Builds ready-to-use WelcomePresenter objects for Dagger by combining constructor injection with
 * the base presenter's field injection. It holds twelve providers. get() pulls the context, data
 * model and router for the constructor, then pulls each remaining dependency, hands it to
 * BasePresenter_MembersInjector and calls injectInit last. Providers are asked for values only
 * inside get(), never when the factory is built. So each get() call resolves every dependency
 * again, and whether presenters share objects depends on how each binding is scoped.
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
 * Implements Dagger's Factory so the graph can call get() whenever a WelcomePresenter is needed.
 * The factory keeps no state beyond its final providers, so one factory can serve any number of
 * get() calls.
 */
public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
    /**
     * The first three providers feed the WelcomePresenter constructor. Every provider declared
     * after them feeds a base presenter field through BasePresenter_MembersInjector.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<LansaLiaManager> dataModelProvider;

    private final Provider<LansaLiaRouter> lansaLiaRouterProvider;

    private final Provider<TypedRepository> identityRepositoryProvider;

    private final Provider<LocalClock> timeProvider;

    private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

    private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

    /**
     * This is the same type as dataModelProvider. One value goes to the constructor and the other
     * to the injected appSetupDataModel field. Whether both are one object depends on how
     * LansaLiaManager is bound.
     */
    private final Provider<LansaLiaManager> appSetupDataModelProvider;

    private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

    private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

    private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

    private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

    /**
     * Only stores the providers and resolves nothing here, so a failing binding surfaces on the
     * first get() rather than at construction. Parameter order matches the field order and must
     * stay in step with create().
     */
    public WelcomePresenter_Factory(Provider<Context> appContextProvider,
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
     * Static entry point that forwards its twelve providers unchanged and in the same order.
     * Several parameters share a type, such as the two LansaLiaManager providers, so swapping two
     * same-typed arguments still compiles but wires the wrong value into the wrong slot.
     */
    public static WelcomePresenter_Factory create(Provider<Context> appContextProvider,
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
        return new WelcomePresenter_Factory(appContextProvider,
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
     * Calls only the constructor, so the returned presenter has none of the base fields set and
     * has not had injectInit run. A caller using this method on its own gets a presenter without
     * the member injection steps that get() performs.
     */
    public static WelcomePresenter newInstance(Context appContext,
                                               LansaLiaManager dataModel,
                                               LansaLiaRouter lansaLiaRouter) {
        return new WelcomePresenter(appContext, dataModel, lansaLiaRouter);
    }

    @Override
    public WelcomePresenter get() {
        // The constructor dependencies are fetched first, in argument order, so a provider failure
        // here happens before any field is touched.
        WelcomePresenter instance = newInstance(appContextProvider.get(),
                                                                   dataModelProvider.get(),
                                                                   lansaLiaRouterProvider.get());
        // Field injection starts only after the object exists. Each call below fetches a fresh
        // value from its provider and stores it on the base presenter.
        BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
        BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
        BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
        BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
        BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
        BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
        BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
        BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
        BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
        // Runs after all nine field injections so it sees every base field already set. Moving it
        // above them would let it run on a partly filled presenter.
        BasePresenter_MembersInjector.injectInit(instance);
        return instance;
    }
}
