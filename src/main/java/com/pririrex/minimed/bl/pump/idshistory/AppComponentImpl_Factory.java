/*
 * Supplies AppComponentImpl instances through dagger's Factory interface. It holds one
 * javax.inject Provider for each of the eight constructor dependencies. On every get(), it asks
 * each provider for a value and passes the values in constructor order to newInstance. The static
 * create and newInstance methods let callers build the factory or the component without calling a
 * constructor directly.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import app.appstatus.AppStatusManager;

import dagger.internal.Factory;
import app.history.HistoryDataRepository;

import javax.inject.Provider;
import app.format.StatusUpdater;

public final class AppComponentImpl_Factory implements Factory<AppComponentImpl> {
    /**
     * Providers are stored rather than their values, so dependencies are looked up again on each
     * get() call, and whatever each provider returns at that moment is used.
     */
    private final Provider<HistoryDataRepository> historyRepositoryProvider;

    private final Provider<BackfillBaseHistoryIteration> baseIterationProvider;

    private final Provider<BackfillPastHistoryIteration> pastIterationProvider;

    private final Provider<BackfillRecentIteration> recentIterationProvider;

    private final Provider<HistoryStore> historyCacheProvider;

    private final Provider<AppStatusManager> appStatusManagerProvider;

    private final Provider<LocalHistoryMatchIteration> localHistoryMatchProvider;

    private final Provider<StatusUpdater> statusUpdaterProvider;

    /**
     * The provider order here matches the AppComponentImpl constructor; get() relies on this order
     * when it passes the values on.
     */
    public AppComponentImpl_Factory(Provider<HistoryDataRepository> historyRepositoryProvider,
                                    Provider<BackfillBaseHistoryIteration> baseIterationProvider,
                                    Provider<BackfillPastHistoryIteration> pastIterationProvider,
                                    Provider<BackfillRecentIteration> recentIterationProvider,
                                    Provider<HistoryStore> historyCacheProvider,
                                    Provider<AppStatusManager> appStatusManagerProvider,
                                    Provider<LocalHistoryMatchIteration> localHistoryMatchProvider,
                                    Provider<StatusUpdater> statusUpdaterProvider) {
        this.historyRepositoryProvider = historyRepositoryProvider;
        this.baseIterationProvider = baseIterationProvider;
        this.pastIterationProvider = pastIterationProvider;
        this.recentIterationProvider = recentIterationProvider;
        this.historyCacheProvider = historyCacheProvider;
        this.appStatusManagerProvider = appStatusManagerProvider;
        this.localHistoryMatchProvider = localHistoryMatchProvider;
        this.statusUpdaterProvider = statusUpdaterProvider;
    }

    @Override
    public AppComponentImpl get() {
        // Each call builds a new AppComponentImpl, since nothing is cached here, so two calls give
        // two distinct instances. A provider that throws makes get() throw before any instance is
        // built.
        return newInstance(historyRepositoryProvider.get(),
                baseIterationProvider.get(),
                pastIterationProvider.get(),
                recentIterationProvider.get(),
                historyCacheProvider.get(),
                appStatusManagerProvider.get(),
                localHistoryMatchProvider.get(),
                statusUpdaterProvider.get());
    }

    /**
     * Static counterpart of the constructor: it takes the same eight providers in the same order
     * and wraps them in a new factory.
     */
    public static AppComponentImpl_Factory create(Provider<HistoryDataRepository> historyRepositoryProvider,
                                                  Provider<BackfillBaseHistoryIteration> baseIterationProvider,
                                                  Provider<BackfillPastHistoryIteration> pastIterationProvider,
                                                  Provider<BackfillRecentIteration> recentIterationProvider,
                                                  Provider<HistoryStore> historyCacheProvider,
                                                  Provider<AppStatusManager> appStatusManagerProvider,
                                                  Provider<LocalHistoryMatchIteration> localHistoryMatchProvider,
                                                  Provider<StatusUpdater> statusUpdaterProvider) {
        return new AppComponentImpl_Factory(historyRepositoryProvider, baseIterationProvider,
                pastIterationProvider, recentIterationProvider,
                historyCacheProvider, appStatusManagerProvider,
                localHistoryMatchProvider, statusUpdaterProvider);
    }

    /**
     * Builds the component directly from ready values, without providers. historyCache and
     * localHistoryMatch are typed Object and cast to HistoryStore and LocalHistoryMatchIteration
     * when passed on. A value of another type therefore fails with ClassCastException at this call
     * instead of at compile time.
     */
    public static AppComponentImpl newInstance(HistoryDataRepository historyRepository,
                                               BackfillBaseHistoryIteration baseIteration,
                                               BackfillPastHistoryIteration pastIteration,
                                               BackfillRecentIteration recentIteration,
                                               Object historyCache, AppStatusManager appStatusManager,
                                               Object localHistoryMatch,
                                               StatusUpdater statusUpdater) {
        return new AppComponentImpl(historyRepository, baseIteration, pastIteration,
                recentIteration, (HistoryStore) historyCache, appStatusManager,
                (LocalHistoryMatchIteration) localHistoryMatch, statusUpdater);
    }
}
