package com.pririrex.minimed.bl.backend;

import app.appstatus.AppStatusManager;
import app.syvador.periodic.InternetConnectionChecker;
import app.syvador.periodic.SnapshotUploadTracker;
import app.platform.Clock;
import app.sync.HatSyncOperationsProvider;
import app.sync.PeriodicDataSyncOperationProvider;
import app.timer.TimerManager;

import analytics2.AnalyticsCollectorProxy;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import di.firmware.FotaStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BackendSyncEngineImpl from eighteen providers. Arguments travel strictly by position,
 * so each dependency is identified by its Provider type, not by the field or parameter name.
 */
public final class BackendDependenciesFactory implements Factory<BackendSyncEngineImpl> {
    private final Provider<PumpDataSource> dataProvider;
    private final Provider<TypedRepository> repository;
    private final Provider<SystemStatusDataProvider> dataSource;
    private final Provider<InternetConnectionChecker> accountProvider;
    private final Provider<AppStatusManager> tokenProvider;
    private final Provider<BackendApi2> syvadorClientFactory;
    private final Provider<PeriodicDataSyncOperationProvider> settings;
    private final Provider<HatSyncOperationsProvider> preferences;
    private final Provider<Clock> configStore;
    private final Provider<KeyedRepository> cacheRepository;
    private final Provider<PumpHistorySource> dataProviderRegistry;
    /**
     * The two wake locks are distinct types: SnapshotUploadWakeLock uses 25 hours and
     * PeriodicUploadWakeLock uses 5 minutes, so they cannot be swapped by accident.
     */
    private final Provider<SnapshotUploadWakeLock> snapshotWakeLock;
    private final Provider<PeriodicUploadWakeLock> periodicWakeLock;
    private final Provider<TimerManager> networkMonitor;
    private final Provider<ParametersForTesting> testParameters;
    private final Provider<AnalyticsCollectorProxy> sessionStore;
    private final Provider<FotaStateProvider> eventBus;
    private final Provider<SnapshotUploadTracker> crashReporter;

    /**
     * Only stores the providers. Nothing is resolved until get(), so constructing this factory
     * creates no dependencies.
     */
    public BackendDependenciesFactory(Provider<PumpDataSource> dataProvider,
                                      Provider<TypedRepository> repository,
                                      Provider<SystemStatusDataProvider> dataSource,
                                      Provider<InternetConnectionChecker> accountProvider,
                                      Provider<AppStatusManager> tokenProvider,
                                      Provider<BackendApi2> syvadorClientFactory,
                                      Provider<PeriodicDataSyncOperationProvider> settings,
                                      Provider<HatSyncOperationsProvider> preferences,
                                      Provider<Clock> configStore,
                                      Provider<KeyedRepository> cacheRepository,
                                      Provider<PumpHistorySource> dataProviderRegistry,
                                      Provider<SnapshotUploadWakeLock> snapshotWakeLock,
                                      Provider<PeriodicUploadWakeLock> periodicWakeLock,
                                      Provider<TimerManager> networkMonitor,
                                      Provider<ParametersForTesting> testParameters,
                                      Provider<AnalyticsCollectorProxy> sessionStore,
                                      Provider<FotaStateProvider> eventBus,
                                      Provider<SnapshotUploadTracker> crashReporter) {
        this.dataProvider = dataProvider;
        this.repository = repository;
        this.dataSource = dataSource;
        this.accountProvider = accountProvider;
        this.tokenProvider = tokenProvider;
        this.syvadorClientFactory = syvadorClientFactory;
        this.settings = settings;
        this.preferences = preferences;
        this.configStore = configStore;
        this.cacheRepository = cacheRepository;
        this.dataProviderRegistry = dataProviderRegistry;
        this.snapshotWakeLock = snapshotWakeLock;
        this.periodicWakeLock = periodicWakeLock;
        this.networkMonitor = networkMonitor;
        this.testParameters = testParameters;
        this.sessionStore = sessionStore;
        this.eventBus = eventBus;
        this.crashReporter = crashReporter;
    }

    /**
     * Static equivalent of the constructor. All eighteen parameter types differ, so passing them
     * to the constructor in another order fails to compile instead of silently swapping
     * dependencies.
     */
    public static BackendDependenciesFactory create(Provider<PumpDataSource> dataProvider,
                                                    Provider<TypedRepository> repository,
                                                    Provider<SystemStatusDataProvider> dataSource,
                                                    Provider<InternetConnectionChecker> accountProvider,
                                                    Provider<AppStatusManager> tokenProvider,
                                                    Provider<BackendApi2> syvadorClientFactory,
                                                    Provider<PeriodicDataSyncOperationProvider> settings,
                                                    Provider<HatSyncOperationsProvider> preferences,
                                                    Provider<Clock> configStore,
                                                    Provider<KeyedRepository> cacheRepository,
                                                    Provider<PumpHistorySource> dataProviderRegistry,
                                                    Provider<SnapshotUploadWakeLock> snapshotWakeLock,
                                                    Provider<PeriodicUploadWakeLock> periodicWakeLock,
                                                    Provider<TimerManager> networkMonitor,
                                                    Provider<ParametersForTesting> testParameters,
                                                    Provider<AnalyticsCollectorProxy> sessionStore,
                                                    Provider<FotaStateProvider> eventBus,
                                                    Provider<SnapshotUploadTracker> crashReporter) {
        return new BackendDependenciesFactory(dataProvider, repository, dataSource, accountProvider, tokenProvider, syvadorClientFactory, settings, preferences, configStore, cacheRepository, dataProviderRegistry, snapshotWakeLock, periodicWakeLock, networkMonitor, testParameters, sessionStore, eventBus, crashReporter);
    }

    /**
     * Lets callers build the engine from ready instances, without providers. The argument order
     * here must match BackendSyncEngineImpl's constructor, because Java binds arguments by
     * position.
     */
    public static BackendSyncEngineImpl newInstance(PumpDataSource dataProvider,
                                                    TypedRepository repository,
                                                    SystemStatusDataProvider dataSource,
                                                    InternetConnectionChecker accountProvider,
                                                    AppStatusManager tokenProvider,
                                                    BackendApi2 syvadorClientFactory,
                                                    PeriodicDataSyncOperationProvider settings,
                                                    HatSyncOperationsProvider preferences,
                                                    Clock configStore, KeyedRepository cacheRepository,
                                                    PumpHistorySource dataProviderRegistry,
                                                    SnapshotUploadWakeLock snapshotWakeLock,
                                                    PeriodicUploadWakeLock periodicWakeLock,
                                                    TimerManager networkMonitor,
                                                    ParametersForTesting testParameters,
                                                    AnalyticsCollectorProxy sessionStore,
                                                    FotaStateProvider eventBus,
                                                    SnapshotUploadTracker crashReporter) {
        return new BackendSyncEngineImpl(dataProvider, repository, dataSource, accountProvider, tokenProvider, syvadorClientFactory, settings, preferences, configStore, cacheRepository, dataProviderRegistry, snapshotWakeLock, periodicWakeLock, networkMonitor, testParameters, sessionStore, eventBus, crashReporter);
    }

    /**
     * Calls every provider on each get(), left to right in field declaration order, and builds a
     * new engine every time. If any provider throws, no engine is created and later providers are
     * not called.
     */
    @Override
    public BackendSyncEngineImpl get() {
        return newInstance(dataProvider.get(), repository.get(), dataSource.get(), accountProvider.get(), tokenProvider.get(), syvadorClientFactory.get(), settings.get(), preferences.get(), configStore.get(), cacheRepository.get(), dataProviderRegistry.get(), snapshotWakeLock.get(), periodicWakeLock.get(), networkMonitor.get(), testParameters.get(), sessionStore.get(), eventBus.get(), crashReporter.get());
    }
}
