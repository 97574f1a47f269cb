/*
 * Dagger factory that builds a BackfillRecentIteration from the same five dependencies the base
 * back-fill iteration takes, constructing a new instance on each get().
 */
package com.pririrex.minimed.bl.pump.idshistory;

import app.history.HistoryDataRepository;

import dagger.internal.Factory;

import session.Session;

import javax.inject.Provider;

public final class HistoryIterationFactory implements Factory<BackfillRecentIteration> {
  private final Provider<HistoryStore> historyStoreProvider;

  private final Provider<PumpHistoryFetcher> lookupProvider;

  private final Provider<LocalHistoryLookup> sessionProvider;

  /**
   * Supplies the HistoryDataRepository, while loggerProvider below supplies the Session passed to
   * the iteration.
   */
  private final Provider<HistoryDataRepository> balanceProvider;

  private final Provider<Session> loggerProvider;

  public HistoryIterationFactory(Provider<HistoryStore> historyStoreProvider,
      Provider<PumpHistoryFetcher> lookupProvider, Provider<LocalHistoryLookup> sessionProvider,
      Provider<HistoryDataRepository> balanceProvider, Provider<Session> loggerProvider) {
    this.historyStoreProvider = historyStoreProvider;
    this.lookupProvider = lookupProvider;
    this.sessionProvider = sessionProvider;
    this.balanceProvider = balanceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackfillRecentIteration get() {
    // Each provider is resolved on every call, so whether iterations share the history store or
    // repository depends on provider scope.
    return newInstance(historyStoreProvider.get(), lookupProvider.get(), sessionProvider.get(), balanceProvider.get(), loggerProvider.get());
  }

  public static HistoryIterationFactory create(Provider<HistoryStore> historyStoreProvider,
      Provider<PumpHistoryFetcher> lookupProvider, Provider<LocalHistoryLookup> sessionProvider,
      Provider<HistoryDataRepository> balanceProvider, Provider<Session> loggerProvider) {
    return new HistoryIterationFactory(historyStoreProvider, lookupProvider, sessionProvider, balanceProvider, loggerProvider);
  }

  /**
   * Casts its three Object parameters to the concrete types; a mismatched argument fails with
   * ClassCastException before any iteration exists.
   */
  public static BackfillRecentIteration newInstance(Object historyStore,
      Object lookup, Object sessionLookup,
      HistoryDataRepository historyDataRepository, Session session) {
    return new BackfillRecentIteration((HistoryStore) historyStore, (PumpHistoryFetcher) lookup,
        (LocalHistoryLookup) sessionLookup, historyDataRepository, session);
  }
}
