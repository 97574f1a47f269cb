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

    private final javax.inject.Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCaseProvider;

    private final javax.inject.Provider<NoOpTask> initializerProvider;

    private final javax.inject.Provider<DatabaseIntegrityUseCase> databaseIntegrityUseCaseProvider;

    private final javax.inject.Provider<InitializeAppInstanceIdOnFirstLaunchUseCase> initializeAppInstanceIdUseCaseProvider;

    private final javax.inject.Provider<LogApplicationStartupUseCase> logApplicationStartupUseCaseProvider;

    private final javax.inject.Provider<LogApplicationTerminationUseCase> logApplicationTerminationUseCaseProvider;

    private final javax.inject.Provider<OutdatedDiscoveryConfigurationMonitor> outdatedDiscoveryConfigurationMonitorProvider;

    private final javax.inject.Provider<ParametersForTesting> parametersForTestingProvider;

    public BleConnectApplicationMembersInjector(javax.inject.Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCaseProvider, javax.inject.Provider<NoOpTask> initializerProvider, javax.inject.Provider<DatabaseIntegrityUseCase> databaseIntegrityUseCaseProvider, javax.inject.Provider<InitializeAppInstanceIdOnFirstLaunchUseCase> initializeAppInstanceIdUseCaseProvider, javax.inject.Provider<LogApplicationStartupUseCase> logApplicationStartupUseCaseProvider, javax.inject.Provider<LogApplicationTerminationUseCase> logApplicationTerminationUseCaseProvider, javax.inject.Provider<OutdatedDiscoveryConfigurationMonitor> outdatedDiscoveryConfigurationMonitorProvider, javax.inject.Provider<ParametersForTesting> parametersForTestingProvider) {
        this.configureFirmwareUpdateBridarexApiUseCaseProvider = configureFirmwareUpdateBridarexApiUseCaseProvider;
        this.initializerProvider = initializerProvider;
        this.databaseIntegrityUseCaseProvider = databaseIntegrityUseCaseProvider;
        this.initializeAppInstanceIdUseCaseProvider = initializeAppInstanceIdUseCaseProvider;
        this.logApplicationStartupUseCaseProvider = logApplicationStartupUseCaseProvider;
        this.logApplicationTerminationUseCaseProvider = logApplicationTerminationUseCaseProvider;
        this.outdatedDiscoveryConfigurationMonitorProvider = outdatedDiscoveryConfigurationMonitorProvider;
        this.parametersForTestingProvider = parametersForTestingProvider;
    }

    public static dagger.MembersInjector<BleConnectApplication> create(javax.inject.Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCaseProvider, javax.inject.Provider<NoOpTask> initializerProvider, javax.inject.Provider<DatabaseIntegrityUseCase> databaseIntegrityUseCaseProvider, javax.inject.Provider<InitializeAppInstanceIdOnFirstLaunchUseCase> initializeAppInstanceIdUseCaseProvider, javax.inject.Provider<LogApplicationStartupUseCase> logApplicationStartupUseCaseProvider, javax.inject.Provider<LogApplicationTerminationUseCase> logApplicationTerminationUseCaseProvider, javax.inject.Provider<OutdatedDiscoveryConfigurationMonitor> outdatedDiscoveryConfigurationMonitorProvider, javax.inject.Provider<ParametersForTesting> parametersForTestingProvider) {
        return new BleConnectApplicationMembersInjector(configureFirmwareUpdateBridarexApiUseCaseProvider, initializerProvider, databaseIntegrityUseCaseProvider, initializeAppInstanceIdUseCaseProvider, logApplicationStartupUseCaseProvider, logApplicationTerminationUseCaseProvider, outdatedDiscoveryConfigurationMonitorProvider, parametersForTestingProvider);
    }

    @Override
    public void injectMembers(BleConnectApplication instance) {
        injectConfigureFirmwareUpdateBridarexApiUseCase(instance, configureFirmwareUpdateBridarexApiUseCaseProvider.get());
        injectInitializer(instance, initializerProvider.get());
        injectDatabaseIntegrityUseCase(instance, databaseIntegrityUseCaseProvider.get());
        injectInitializeAppInstanceIdUseCase(instance, initializeAppInstanceIdUseCaseProvider.get());
        injectLogApplicationStartupUseCase(instance, logApplicationStartupUseCaseProvider.get());
        injectLogApplicationTerminationUseCase(instance, logApplicationTerminationUseCaseProvider.get());
        injectOutdatedDiscoveryConfigurationMonitor(instance, outdatedDiscoveryConfigurationMonitorProvider.get());
        injectParametersForTesting(instance, parametersForTestingProvider.get());
    }

    public static void injectConfigureFirmwareUpdateBridarexApiUseCase(BleConnectApplication app, ConfigureFirmwareUpdateBridarexApiUseCase configureFirmwareUpdateBridarexApiUseCase) {
        app.configureFirmwareUpdateBridarexApiUseCase = configureFirmwareUpdateBridarexApiUseCase;
    }


    public static void injectInitializer(BleConnectApplication app, NoOpTask initializer) {
        app.initializer = initializer;
    }


    public static void injectDatabaseIntegrityUseCase(BleConnectApplication app, DatabaseIntegrityUseCase databaseIntegrityUseCase) {
        app.databaseIntegrityUseCase = databaseIntegrityUseCase;
    }


    public static void injectInitializeAppInstanceIdUseCase(BleConnectApplication app, InitializeAppInstanceIdOnFirstLaunchUseCase initializeAppInstanceIdUseCase) {
        app.initializeAppInstanceIdUseCase = initializeAppInstanceIdUseCase;
    }


    public static void injectLogApplicationStartupUseCase(BleConnectApplication app, LogApplicationStartupUseCase logApplicationStartupUseCase) {
        app.logApplicationStartupUseCase = logApplicationStartupUseCase;
    }


    public static void injectLogApplicationTerminationUseCase(BleConnectApplication app, LogApplicationTerminationUseCase logApplicationTerminationUseCase) {
        app.logApplicationTerminationUseCase = logApplicationTerminationUseCase;
    }


    public static void injectOutdatedDiscoveryConfigurationMonitor(BleConnectApplication app, OutdatedDiscoveryConfigurationMonitor outdatedDiscoveryConfigurationMonitor) {
        app.outdatedDiscoveryConfigurationMonitor = outdatedDiscoveryConfigurationMonitor;
    }


    public static void injectParametersForTesting(BleConnectApplication app, ParametersForTesting parametersForTesting) {
        app.parametersForTesting = parametersForTesting;
    }
}
