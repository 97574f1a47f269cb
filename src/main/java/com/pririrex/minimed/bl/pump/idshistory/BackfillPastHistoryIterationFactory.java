package com.pririrex.minimed.bl.pump.idshistory;

import ej.d_2;

import app.history.HistoryDataRepository;

import ik.a_2;

import session.Session;

/**
 * Each get() builds a new BackfillPastHistoryIteration, pulling all five dependencies from their
 * providers at that moment.
 */
public final class BackfillPastHistoryIterationFactory implements d_2<BackfillPastHistoryIteration> {
  private final a_2<HistoryCache> pumpConnectionProvider;

  private final a_2<HistoryRangeSource> pumpHistoryProvider;

  private final a_2<LocalHistoryLookup> localHistoryProvider;

  private final a_2<HistoryDataRepository> historyDbProvider;

  private final a_2<Session> loggerProvider;

  public BackfillPastHistoryIterationFactory(a_2<HistoryCache> pumpConnectionProvider,
      a_2<HistoryRangeSource> pumpHistoryProvider,
      a_2<LocalHistoryLookup> localHistoryProvider, a_2<HistoryDataRepository> historyDbProvider,
      a_2<Session> loggerProvider) {
    this.pumpConnectionProvider = pumpConnectionProvider;
    this.pumpHistoryProvider = pumpHistoryProvider;
    this.localHistoryProvider = localHistoryProvider;
    this.historyDbProvider = historyDbProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackfillPastHistoryIteration get() {
    // The argument order follows the constructor (pump connection, pump history, local history,
    // repository, session). It does not follow the field declaration order.
    return newInstance(pumpConnectionProvider.get(), pumpHistoryProvider.get(), localHistoryProvider.get(), historyDbProvider.get(), loggerProvider.get());
  }

  public static BackfillPastHistoryIterationFactory create(
      a_2<HistoryCache> pumpConnectionProvider, a_2<HistoryRangeSource> pumpHistoryProvider,
      a_2<LocalHistoryLookup> localHistoryProvider,
      a_2<HistoryDataRepository> historyDbProvider, a_2<Session> loggerProvider) {
    return new BackfillPastHistoryIterationFactory(pumpConnectionProvider, pumpHistoryProvider, localHistoryProvider, historyDbProvider, loggerProvider);
  }

  /**
   * The first three parameters are Object and are cast, so a wrong type fails with
   * ClassCastException. The repository and session are typed directly.
   */
  public static BackfillPastHistoryIteration newInstance(Object pumpConnection,
      Object pumpHistory, Object localHistory, HistoryDataRepository history,
      Session logger) {
    return new BackfillPastHistoryIteration((HistoryCache) pumpConnection, (HistoryRangeSource) pumpHistory,
        (LocalHistoryLookup) localHistory, history, logger);
  }
}
