/*
 * Supplies LocalHistoryLookup instances for Dagger from a repository provider and a transformer
 * provider.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import dagger.internal.Factory;

import app.history.HistoryDataRepository;

import javax.inject.Provider;

import app.history.map.HistoryRefTimeTransformer;

public final class LocalHistoryLookupFactory implements Factory<LocalHistoryLookup> {
  private final Provider<HistoryDataRepository> historyDbProvider;

  private final Provider<HistoryRefTimeTransformer> transformerProvider;

  public LocalHistoryLookupFactory(Provider<HistoryDataRepository> historyDbProvider,
      Provider<HistoryRefTimeTransformer> transformerProvider) {
    this.historyDbProvider = historyDbProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public LocalHistoryLookup get() {
    // Each call asks both providers again and builds a new LocalHistoryLookup.
    return newInstance(historyDbProvider.get(), transformerProvider.get());
  }

  public static LocalHistoryLookupFactory create(
      Provider<HistoryDataRepository> historyDbProvider,
      Provider<HistoryRefTimeTransformer> transformerProvider) {
    // Stores the providers without calling them.
    return new LocalHistoryLookupFactory(historyDbProvider, transformerProvider);
  }

  public static LocalHistoryLookup newInstance(HistoryDataRepository historyDb,
      HistoryRefTimeTransformer transformer) {
    return new LocalHistoryLookup(historyDb, transformer);
  }
}
