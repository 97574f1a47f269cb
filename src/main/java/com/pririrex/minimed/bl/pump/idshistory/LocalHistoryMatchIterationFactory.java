package com.pririrex.minimed.bl.pump.idshistory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new iteration from the values the three providers return at that moment.
 */
public final class LocalHistoryMatchIterationFactory implements Factory<LocalHistoryMatchIteration> {
  private final Provider<HistoryStore> pumpConnectionProvider;

  private final Provider<LocalHistoryLookup> localHistoryProvider;

  private final Provider<PumpHistoryFetcher> pumpHistoryProvider;

  public LocalHistoryMatchIterationFactory(Provider<HistoryStore> pumpConnectionProvider,
      Provider<LocalHistoryLookup> localHistoryProvider,
      Provider<PumpHistoryFetcher> pumpHistoryProvider) {
    this.pumpConnectionProvider = pumpConnectionProvider;
    this.localHistoryProvider = localHistoryProvider;
    this.pumpHistoryProvider = pumpHistoryProvider;
  }

  @Override
  public LocalHistoryMatchIteration get() {
    return newInstance(pumpConnectionProvider.get(), localHistoryProvider.get(), pumpHistoryProvider.get());
  }

  public static LocalHistoryMatchIterationFactory create(
      Provider<HistoryStore> pumpConnectionProvider, Provider<LocalHistoryLookup> localHistoryProvider,
      Provider<PumpHistoryFetcher> pumpHistoryProvider) {
    return new LocalHistoryMatchIterationFactory(pumpConnectionProvider, localHistoryProvider, pumpHistoryProvider);
  }

  /**
   * The parameters are Object and are cast here, so passing another type fails with
   * ClassCastException when the iteration is constructed.
   */
  public static LocalHistoryMatchIteration newInstance(Object pumpConnection,
      Object localHistory, Object pumpHistory) {
    return new LocalHistoryMatchIteration((HistoryStore) pumpConnection, (LocalHistoryLookup) localHistory,
        (PumpHistoryFetcher) pumpHistory);
  }
}
