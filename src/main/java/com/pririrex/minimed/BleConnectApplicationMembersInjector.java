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

    private final javax.inject.Provider<ConfigureFirmwareUpdateBridarexApiUseCase> injectorProvider;

    private final javax.inject.Provider<NoOpTask> initializerProvider;

    private final javax.inject.Provider<DatabaseIntegrityUseCase> dispatcherProvider;

    private final javax.inject.Provider<InitializeAppInstanceIdOnFirstLaunchUseCase> viewModelFactoryProvider;

    private final javax.inject.Provider<LogApplicationStartupUseCase> activityInjectorHolderProvider;

    private final javax.inject.Provider<LogApplicationTerminationUseCase> lifecycleHelperProvider;

    private final javax.inject.Provider<OutdatedDiscoveryConfigurationMonitor> userComponentProvider;

    private final javax.inject.Provider<ParametersForTesting> parametersForTestingProvider;

    public BleConnectApplicationMembersInjector(javax.inject.Provider<ConfigureFirmwareUpdateBridarexApiUseCase> injectorProvider, javax.inject.Provider<NoOpTask> initializerProvider, javax.inject.Provider<DatabaseIntegrityUseCase> dispatcherProvider, javax.inject.Provider<InitializeAppInstanceIdOnFirstLaunchUseCase> viewModelFactoryProvider, javax.inject.Provider<LogApplicationStartupUseCase> activityInjectorHolderProvider, javax.inject.Provider<LogApplicationTerminationUseCase> lifecycleHelperProvider, javax.inject.Provider<OutdatedDiscoveryConfigurationMonitor> userComponentProvider, javax.inject.Provider<ParametersForTesting> parametersForTestingProvider) {
        this.injectorProvider = injectorProvider;
        this.initializerProvider = initializerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.activityInjectorHolderProvider = activityInjectorHolderProvider;
        this.lifecycleHelperProvider = lifecycleHelperProvider;
        this.userComponentProvider = userComponentProvider;
        this.parametersForTestingProvider = parametersForTestingProvider;
    }

    public static dagger.MembersInjector<BleConnectApplication> create(javax.inject.Provider<ConfigureFirmwareUpdateBridarexApiUseCase> injectorProvider, javax.inject.Provider<NoOpTask> initializerProvider, javax.inject.Provider<DatabaseIntegrityUseCase> dispatcherProvider, javax.inject.Provider<InitializeAppInstanceIdOnFirstLaunchUseCase> viewModelFactoryProvider, javax.inject.Provider<LogApplicationStartupUseCase> activityInjectorHolderProvider, javax.inject.Provider<LogApplicationTerminationUseCase> lifecycleHelperProvider, javax.inject.Provider<OutdatedDiscoveryConfigurationMonitor> userComponentProvider, javax.inject.Provider<ParametersForTesting> parametersForTestingProvider) {
        return new BleConnectApplicationMembersInjector(injectorProvider, initializerProvider, dispatcherProvider, viewModelFactoryProvider, activityInjectorHolderProvider, lifecycleHelperProvider, userComponentProvider, parametersForTestingProvider);
    }

    @Override
    public void injectMembers(BleConnectApplication instance) {
        injectInjector(instance, injectorProvider.get());
        injectInitializer(instance, initializerProvider.get());
        injectDispatcher(instance, dispatcherProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectActivityInjectorHolder(instance, activityInjectorHolderProvider.get());
        injectLifecycleHelper(instance, lifecycleHelperProvider.get());
        injectUserComponent(instance, userComponentProvider.get());
        injectParametersForTesting(instance, parametersForTestingProvider.get());
    }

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
