/*
 * Dagger factory that builds a new BackfillBaseHistoryIteration from five providers on each get().
 * create wraps the providers in a factory, while newInstance constructs directly from objects the
 * caller already holds.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import app.history.HistoryDataRepository;

import dagger.internal.Factory;

import session.Session;

import javax.inject.Provider;

public final class BackfillBaseHistoryIterationFactory implements Factory<BackfillBaseHistoryIteration> {
  private final Provider<HistoryStore> historyStoreProvider;

  private final Provider<PumpHistoryFetcher> lookupProvider;

  private final Provider<LocalHistoryLookup> sessionProvider;

  /**
   * Supplies the HistoryDataRepository, while loggerProvider below supplies the Session passed to
   * the iteration.
   */
  private final Provider<HistoryDataRepository> balanceProvider;

  private final Provider<Session> loggerProvider;

  public BackfillBaseHistoryIterationFactory(Provider<HistoryStore> historyStoreProvider,
      Provider<PumpHistoryFetcher> lookupProvider, Provider<LocalHistoryLookup> sessionProvider,
      Provider<HistoryDataRepository> balanceProvider, Provider<Session> loggerProvider) {
    this.historyStoreProvider = historyStoreProvider;
    this.lookupProvider = lookupProvider;
    this.sessionProvider = sessionProvider;
    this.balanceProvider = balanceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackfillBaseHistoryIteration get() {
    // Every call resolves each provider again, so whether two iterations share a history store,
    // fetcher or repository depends on how those providers are scoped.
    return newInstance(historyStoreProvider.get(), lookupProvider.get(), sessionProvider.get(), balanceProvider.get(), loggerProvider.get());
  }

  public static BackfillBaseHistoryIterationFactory create(
      Provider<HistoryStore> historyStoreProvider, Provider<PumpHistoryFetcher> lookupProvider,
      Provider<LocalHistoryLookup> sessionProvider,
      Provider<HistoryDataRepository> balanceProvider, Provider<Session> loggerProvider) {
    return new BackfillBaseHistoryIterationFactory(historyStoreProvider, lookupProvider, sessionProvider, balanceProvider, loggerProvider);
  }

  /**
   * The first three parameters are typed Object and cast here, so an argument of any other type
   * fails with ClassCastException at construction.
   */
  public static BackfillBaseHistoryIteration newInstance(Object historyStore,
      Object lookup, Object sessionLookup,
      HistoryDataRepository historyDataRepository, Session session) {
    return new BackfillBaseHistoryIteration((HistoryStore) historyStore, (PumpHistoryFetcher) lookup,
        (LocalHistoryLookup) sessionLookup, historyDataRepository, session);
  }
}
