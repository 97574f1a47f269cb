package com.pririrex.minimed.bl.pump.idshistory;

import app.history.HistoryDataRepository;

import ej.d_2;

import session.Session;

import ik.a_2;

/**
 * Each get() builds a new BackfillRecentIteration from fresh provider values. balanceProvider
 * supplies the HistoryDataRepository and loggerProvider supplies the Session.
 */
public final class HistoryIterationFactory implements d_2<BackfillRecentIteration> {
  private final a_2<HistoryStore> historyStoreProvider;

  private final a_2<PumpHistoryFetcher> lookupProvider;

  private final a_2<LocalHistoryLookup> sessionProvider;

  private final a_2<HistoryDataRepository> balanceProvider;

  private final a_2<Session> loggerProvider;

  public HistoryIterationFactory(a_2<HistoryStore> historyStoreProvider,
      a_2<PumpHistoryFetcher> lookupProvider, a_2<LocalHistoryLookup> sessionProvider,
      a_2<HistoryDataRepository> balanceProvider, a_2<Session> loggerProvider) {
    this.historyStoreProvider = historyStoreProvider;
    this.lookupProvider = lookupProvider;
    this.sessionProvider = sessionProvider;
    this.balanceProvider = balanceProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BackfillRecentIteration get() {
    return newInstance(historyStoreProvider.get(), lookupProvider.get(), sessionProvider.get(), balanceProvider.get(), loggerProvider.get());
  }

  public static HistoryIterationFactory create(a_2<HistoryStore> historyStoreProvider,
      a_2<PumpHistoryFetcher> lookupProvider, a_2<LocalHistoryLookup> sessionProvider,
      a_2<HistoryDataRepository> balanceProvider, a_2<Session> loggerProvider) {
    return new HistoryIterationFactory(historyStoreProvider, lookupProvider, sessionProvider, balanceProvider, loggerProvider);
  }

  /**
   * The first three arguments are typed Object and cast here. Passing the wrong type throws
   * ClassCastException at construction.
   */
  public static BackfillRecentIteration newInstance(Object historyStore,
      Object lookup, Object sessionLookup,
      HistoryDataRepository historyDataRepository, Session session) {
    return new BackfillRecentIteration((HistoryStore) historyStore, (PumpHistoryFetcher) lookup,
        (LocalHistoryLookup) sessionLookup, historyDataRepository, session);
  }
}
