/*
 * Fills the base presenter fields of a WelcomePresenter that already exists, such as one returned
 * by WelcomePresenter_Factory.newInstance. It holds one provider per field; injectMembers fetches
 * each value, passes it to BasePresenter_MembersInjector and then calls injectInit. The fields and
 * their order match the injection half of WelcomePresenter_Factory.get(). A presenter filled here
 * therefore ends in the same state as one from that factory, apart from which objects the
 * providers return.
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
 * Implements Dagger's MembersInjector, the contract for injecting into an object the caller has
 * already constructed; it never builds a presenter itself.
 */
public final class WelcomePresenter_MembersInjector implements MembersInjector<WelcomePresenter> {
    /**
     * Holds no context, constructor data model or router provider, because those are constructor
     * arguments of the presenter, not injected fields.
     */
    private final Provider<TypedRepository> identityRepositoryProvider;

    private final Provider<LocalClock> timeProvider;

    private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

    private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

    /**
     * This is the same type as the presenter's constructor data model. Whether it is the same
     * object depends on the LansaLiaManager binding.
     */
    private final Provider<LansaLiaManager> appSetupDataModelProvider;

    private final Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider;

    private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

    private final Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider;

    private final Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

    /**
     * Stores the nine providers without calling any of them. Values are resolved only inside
     * injectMembers, once per call.
     */
    public WelcomePresenter_MembersInjector(Provider<TypedRepository> identityRepositoryProvider,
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
     * Returns the injector typed as the MembersInjector interface, so callers depend only on
     * injectMembers. Arguments are forwarded in the same order, and mixing up providers of equal
     * type would still compile.
     */
    public static MembersInjector<WelcomePresenter> create(Provider<TypedRepository> identityRepositoryProvider,
                                                           Provider<LocalClock> timeProvider,
                                                           Provider<DiagnosticLogsController> workerServiceWrapperProvider,
                                                           Provider<ServiceLifecycle> backendServiceWrapperProvider,
                                                           Provider<LansaLiaManager> appSetupDataModelProvider,
                                                           Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
                                                           Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
                                                           Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
                                                           Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
        return new WelcomePresenter_MembersInjector(identityRepositoryProvider,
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
     * Each call fetches new values from every provider, overwrites the fields and then runs
     * injectInit again. Calling it twice on one presenter therefore repeats both the injection and
     * the init step.
     */
    @Override
    public void injectMembers(WelcomePresenter instance) {
        // Order follows WelcomePresenter_Factory.get(); keeping both lists in step keeps
        // presenters built either way alike.
        BasePresenter_MembersInjector.injectIdentityRepository(instance, identityRepositoryProvider.get());
        BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
        BasePresenter_MembersInjector.injectWorkerServiceWrapper(instance, workerServiceWrapperProvider.get());
        BasePresenter_MembersInjector.injectBackendServiceWrapper(instance, backendServiceWrapperProvider.get());
        BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
        BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(instance, forbiddenDeviceConfigStatusPreventerProvider.get());
        BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(instance, secureScreenLockEnabledStateProvider.get());
        BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
        BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
        // Kept after all nine field injections so init runs only once every base field holds its
        // value.
        BasePresenter_MembersInjector.injectInit(instance);
    }
}
