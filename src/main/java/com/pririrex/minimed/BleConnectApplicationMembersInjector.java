package com.pririrex.minimed;

import com.pririrex.minimed.data.ParametersForTesting;

import app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase;
import app.discovery.OutdatedDiscoveryConfigurationMonitor;
import app.startup.DatabaseIntegrityUseCase;
import app.startup.LogApplicationStartupUseCase;
import app.startup.LogApplicationTerminationUseCase;
import app.startup.NoOpTask;
import appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase;

/**
 * Static setters, one per protected field of BleConnectApplication. They rely on package access,
 * so this class must stay in the same package. Each call overwrites the field, including with
 * null, and nothing here sets the private fields.
 */
public final class BleConnectApplicationMembersInjector implements dagger.MembersInjector<BleConnectApplication> {

    public static void injectInjector(BleConnectApplication app, ConfigureFirmwareUpdateBridarexApiUseCase injector) {
        app.injector = injector;
    }


    public static void injectInitializer(BleConnectApplication app, NoOpTask initializer) {
        app.initializer = initializer;
    }


    public static void injectDispatcher(BleConnectApplication app, DatabaseIntegrityUseCase dispatcher) {
        app.dispatcher = dispatcher;
    }


    public static void injectViewModelFactory(BleConnectApplication app, InitializeAppInstanceIdOnFirstLaunchUseCase viewModelFactory) {
        app.viewModelFactory = viewModelFactory;
    }


    public static void injectActivityInjectorHolder(BleConnectApplication app, LogApplicationStartupUseCase activityInjectorHolder) {
        app.activityInjectorHolder = activityInjectorHolder;
    }


    public static void injectLifecycleHelper(BleConnectApplication app, LogApplicationTerminationUseCase lifecycleHelper) {
        app.lifecycleHelper = lifecycleHelper;
    }


    public static void injectUserComponent(BleConnectApplication app, OutdatedDiscoveryConfigurationMonitor userComponent) {
        app.userComponent = userComponent;
    }


    public static void injectParametersForTesting(BleConnectApplication app, ParametersForTesting parametersForTesting) {
        app.parametersForTesting = parametersForTesting;
    }
}
