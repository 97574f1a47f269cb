/*
 * Supplies LocalHistoryMatchIteration instances for Dagger, building each one from fresh calls to
 * its three providers.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalHistoryMatchIterationFactory implements Factory<LocalHistoryMatchIteration> {
  private final Provider<HistoryStore> historyStoreProvider;

  private final Provider<LocalHistoryLookup> localHistoryProvider;

  private final Provider<PumpHistoryFetcher> pumpHistoryProvider;

  public LocalHistoryMatchIterationFactory(Provider<HistoryStore> historyStoreProvider,
      Provider<LocalHistoryLookup> localHistoryProvider,
      Provider<PumpHistoryFetcher> pumpHistoryProvider) {
    this.historyStoreProvider = historyStoreProvider;
    this.localHistoryProvider = localHistoryProvider;
    this.pumpHistoryProvider = pumpHistoryProvider;
  }

  @Override
  public LocalHistoryMatchIteration get() {
    return newInstance(historyStoreProvider.get(), localHistoryProvider.get(), pumpHistoryProvider.get());
  }

  public static LocalHistoryMatchIterationFactory create(
      Provider<HistoryStore> historyStoreProvider, Provider<LocalHistoryLookup> localHistoryProvider,
      Provider<PumpHistoryFetcher> pumpHistoryProvider) {
    // Only stores the providers; none of them is called here.
    return new LocalHistoryMatchIterationFactory(historyStoreProvider, localHistoryProvider, pumpHistoryProvider);
  }

  /**
   * Accepts Object and casts to the three dependency types, so a wrong argument type fails with
   * ClassCastException.
   */
  public static LocalHistoryMatchIteration newInstance(Object historyStore,
      Object localHistory, Object pumpHistory) {
    return new LocalHistoryMatchIteration((HistoryStore) historyStore, (LocalHistoryLookup) localHistory,
        (PumpHistoryFetcher) pumpHistory);
  }
}
