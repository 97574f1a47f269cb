package com.pririrex.minimed.bl.pump.idshistory;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new iteration from the values the three providers return at that moment.
 */
public final class LocalHistoryMatchIterationFactory implements d_2<LocalHistoryMatchIteration> {
  private final a_2<HistoryCache> pumpConnectionProvider;

  private final a_2<LocalHistoryLookup> localHistoryProvider;

  private final a_2<HistoryRangeSource> pumpHistoryProvider;

  public LocalHistoryMatchIterationFactory(a_2<HistoryCache> pumpConnectionProvider,
      a_2<LocalHistoryLookup> localHistoryProvider,
      a_2<HistoryRangeSource> pumpHistoryProvider) {
    this.pumpConnectionProvider = pumpConnectionProvider;
    this.localHistoryProvider = localHistoryProvider;
    this.pumpHistoryProvider = pumpHistoryProvider;
  }

  @Override
  public LocalHistoryMatchIteration get() {
    return newInstance(pumpConnectionProvider.get(), localHistoryProvider.get(), pumpHistoryProvider.get());
  }

  public static LocalHistoryMatchIterationFactory create(
      a_2<HistoryCache> pumpConnectionProvider, a_2<LocalHistoryLookup> localHistoryProvider,
      a_2<HistoryRangeSource> pumpHistoryProvider) {
    return new LocalHistoryMatchIterationFactory(pumpConnectionProvider, localHistoryProvider, pumpHistoryProvider);
  }

  /**
   * The parameters are Object and are cast here, so passing another type fails with
   * ClassCastException when the iteration is constructed.
   */
  public static LocalHistoryMatchIteration newInstance(Object pumpConnection,
      Object localHistory, Object pumpHistory) {
    return new LocalHistoryMatchIteration((HistoryCache) pumpConnection, (LocalHistoryLookup) localHistory,
        (HistoryRangeSource) pumpHistory);
  }
}
