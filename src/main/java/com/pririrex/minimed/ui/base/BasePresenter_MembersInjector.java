/*
 * Static setters that write each injected dependency into the matching public field of a
 * BasePresenter, plus injectInit, which calls init. Nothing here enforces an order, but init reads
 * the upload error handler field, so injectInit has to come after
 * injectSnapshotAndPeriodicUploadErrorHandler or init throws NullPointerException.
 */
package com.pririrex.minimed.ui.base;

import app.devicestatus.ConfigurationStatusHandler;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.injection2.SecurityProviderUpdater;
import app.platform.LocalClock;

import dagger.MembersInjector;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

/**
 * The class itself never uses its type parameter; every method declares its own V.
 */
public final class BasePresenter_MembersInjector<V extends BaseView> {

    public static <V extends BaseView> void injectAppSetupDataModel(
        BasePresenter<V> instance,
        LansaLiaManager appSetupDataModel) {
        // Each setter overwrites the field with no null check, so passing null leaves the
        // presenter to fail later, when it first uses that dependency.
        instance.appSetupDataModel = appSetupDataModel;
    }

    public static <V extends BaseView> void injectBackendServiceWrapper(
        BasePresenter<V> instance,
        ServiceLifecycle backendServiceWrapper) {
        instance.backendServiceWrapper = backendServiceWrapper;
    }

    public static <V extends BaseView> void injectForbiddenDeviceConfigStatusPreventer(
        BasePresenter<V> instance,
        ConfigurationStatusHandler forbiddenDeviceConfigStatusPreventer) {
        // Needed before bind, which subscribes to this handler's configuration status stream.
        instance.forbiddenDeviceConfigStatusPreventer = forbiddenDeviceConfigStatusPreventer;
    }

    public static <V extends BaseView> void injectGooglePlayServicesSecurityProviderUpdater(
        BasePresenter<V> instance,
        SecurityProviderUpdater googlePlayServicesSecurityProviderUpdater) {
        // bind calls checkInstallation on this updater, so it must be set before the first bind.
        instance.googlePlayServicesSecurityProviderUpdater = googlePlayServicesSecurityProviderUpdater;
    }

    public static <V extends BaseView> void injectIdentityRepository(
        BasePresenter<V> instance,
        TypedRepository identityRepository) {
        // bind listens on this repository for ServiceLifeState events, so it has to be set before
        // the first bind.
        instance.identityRepository = identityRepository;
    }

    public static <V extends BaseView> void injectInit(BasePresenter<V> instance) {
        instance.init();
    }

    public static <V extends BaseView> void injectSecureScreenLockEnabledStateProvider(
        BasePresenter<V> instance,
        ScreenLockStateMonitor secureScreenLockEnabledStateProvider) {
        instance.secureScreenLockEnabledStateProvider = secureScreenLockEnabledStateProvider;
    }

    public static <V extends BaseView> void injectSnapshotAndPeriodicUploadErrorHandler(
        BasePresenter<V> instance,
        SnapshotAndPeriodicUploadErrorHandler snapshotAndPeriodicUploadErrorHandler) {
        instance.snapshotAndPeriodicUploadErrorHandler = snapshotAndPeriodicUploadErrorHandler;
    }

    public static <V extends BaseView> void injectTimeProvider(
        BasePresenter<V> instance,
        LocalClock timeProvider) {
        instance.timeProvider = timeProvider;
    }

    public static <V extends BaseView> void injectWorkerServiceWrapper(
        BasePresenter<V> instance,
        DiagnosticLogsController workerServiceWrapper) {
        instance.workerServiceWrapper = workerServiceWrapper;
    }
}
