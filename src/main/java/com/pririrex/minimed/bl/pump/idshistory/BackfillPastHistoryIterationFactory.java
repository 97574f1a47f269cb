/*
 * Builds BackfillPastHistoryIteration instances for Dagger from five providers, and asks each
 * provider for a value on every get() call.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import dagger.internal.Factory;

import app.history.HistoryDataRepository;

import javax.inject.Provider;

import session.Session;

public final class BackfillPastHistoryIterationFactory implements Factory<BackfillPastHistoryIteration> {
  private final Provider<HistoryStore> pumpConnectionProvider;

  private final Provider<PumpHistoryFetcher> pumpHistoryProvider;

  private final Provider<LocalHistoryLookup> localHistoryProvider;

  private final Provider<HistoryDataRepository> historyDbProvider;

  private final Provider<Session> loggerProvider;

  public BackfillPastHistoryIterationFactory(Provider<HistoryStore> pumpConnectionProvider,
      Provider<PumpHistoryFetcher> pumpHistoryProvider,
      Provider<LocalHistoryLookup> localHistoryProvider, Provider<HistoryDataRepository> historyDbProvider,
      Provider<Session> loggerProvider) {
    this.pumpConnectionProvider = pumpConnectionProvider;
    this.pumpHistoryProvider = pumpHistoryProvider;
    this.localHistoryProvider = localHistoryProvider;
    this.historyDbProvider = historyDbProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackfillPastHistoryIteration get() {
    // Calls every provider again on each get(), so whether dependencies are shared between
    // instances depends on how the providers are scoped.
    return newInstance(pumpConnectionProvider.get(), pumpHistoryProvider.get(), localHistoryProvider.get(), historyDbProvider.get(), loggerProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get().
   */
  public static BackfillPastHistoryIterationFactory create(
      Provider<HistoryStore> pumpConnectionProvider, Provider<PumpHistoryFetcher> pumpHistoryProvider,
      Provider<LocalHistoryLookup> localHistoryProvider,
      Provider<HistoryDataRepository> historyDbProvider, Provider<Session> loggerProvider) {
    return new BackfillPastHistoryIterationFactory(pumpConnectionProvider, pumpHistoryProvider, localHistoryProvider, historyDbProvider, loggerProvider);
  }

  /**
   * Takes the first three dependencies as Object and casts them, so a wrong argument type fails
   * here with ClassCastException rather than at compile time.
   */
  public static BackfillPastHistoryIteration newInstance(Object pumpConnection,
      Object pumpHistory, Object localHistory, HistoryDataRepository history,
      Session logger) {
    return new BackfillPastHistoryIteration((HistoryStore) pumpConnection, (PumpHistoryFetcher) pumpHistory,
        (LocalHistoryLookup) localHistory, history, logger);
  }
}
