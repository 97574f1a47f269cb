/*
 * Dagger members injector for a pump notification options presenter that was constructed
 * elsewhere. It sets the same nine base presenter fields in the same order as the factory, then
 * calls injectInit. It does not touch the constructor arguments, because the instance already
 * exists when injectMembers is called. Each call fetches every provider again.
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

import app.platform.LocalClock;

import app.firmwareupdate.ServiceLifecycle;

import app.devicestatus.ConfigurationStatusHandler;

public final class PumpNotificationOptionsPresenter_MembersInjector
        implements MembersInjector<PumpNotificationOptionsPresenter> {
    /**
     * The nine providers match the factory's field-injection providers one for one. This injector
     * has no providers for the context, the data model or the router.
     */
    private final Provider<TypedRepository> identityRepositoryProvider;

    private final Provider<LocalClock> timeProvider;

    private final Provider<DiagnosticLogsController> workerServiceWrapperProvider;

    private final Provider<ServiceLifecycle> backendServiceWrapperProvider;

    private final Provider<LansaLiaManager> appSetupDataModelProvider;

    private final Provider<ConfigurationStatusHandler>
            forbiddenDeviceConfigStatusPreventerProvider;

    private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

    private final Provider<SecurityProviderUpdater>
            googlePlayServicesSecurityProviderUpdaterProvider;

    private final Provider<SnapshotAndPeriodicUploadErrorHandler>
            snapshotAndPeriodicUploadErrorHandlerProvider;

    /**
     * The order of the arguments must match create() and the component wiring. Nothing here holds
     * the presenter; the instance is passed into each call instead.
     */
    public PumpNotificationOptionsPresenter_MembersInjector(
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
     * Returns the injector through its interface type. Its parameter list mirrors the constructor
     * position for position.
     */
    public static MembersInjector<PumpNotificationOptionsPresenter> create(
            Provider<TypedRepository> identityRepositoryProvider,
            Provider<LocalClock> timeProvider,
            Provider<DiagnosticLogsController> workerServiceWrapperProvider,
            Provider<ServiceLifecycle> backendServiceWrapperProvider,
            Provider<LansaLiaManager> appSetupDataModelProvider,
            Provider<ConfigurationStatusHandler> forbiddenDeviceConfigStatusPreventerProvider,
            Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
            Provider<SecurityProviderUpdater> googlePlayServicesSecurityProviderUpdaterProvider,
            Provider<SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider) {
        return new PumpNotificationOptionsPresenter_MembersInjector(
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
     * Every call repeats all nine injections and injectInit. Calling it twice on one presenter
     * replaces each field and runs the init step a second time.
     */
    @Override
    public void injectMembers(PumpNotificationOptionsPresenter instance) {
        BasePresenter_MembersInjector.injectIdentityRepository(
                instance, identityRepositoryProvider.get());
        BasePresenter_MembersInjector.injectTimeProvider(instance, timeProvider.get());
        BasePresenter_MembersInjector.injectWorkerServiceWrapper(
                instance, workerServiceWrapperProvider.get());
        BasePresenter_MembersInjector.injectBackendServiceWrapper(
                instance, backendServiceWrapperProvider.get());
        // The appSetupDataModel field is filled from its own provider. That object is separate
        // from whatever data model was given to the presenter's constructor.
        BasePresenter_MembersInjector.injectAppSetupDataModel(instance, appSetupDataModelProvider.get());
        BasePresenter_MembersInjector.injectForbiddenDeviceConfigStatusPreventer(
                instance, forbiddenDeviceConfigStatusPreventerProvider.get());
        BasePresenter_MembersInjector.injectSecureScreenLockEnabledStateProvider(
                instance, secureScreenLockEnabledStateProvider.get());
        BasePresenter_MembersInjector.injectGooglePlayServicesSecurityProviderUpdater(
                instance, googlePlayServicesSecurityProviderUpdaterProvider.get());
        BasePresenter_MembersInjector.injectSnapshotAndPeriodicUploadErrorHandler(
                instance, snapshotAndPeriodicUploadErrorHandlerProvider.get());
        // This stays last so the init step runs only after every field above is set.
        BasePresenter_MembersInjector.injectInit(instance);
    }
}
