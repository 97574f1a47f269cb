package com.pririrex.minimed.bl.pump.idshistory;

import ej.d_2;

import app.history.HistoryDataRepository;

import ik.a_2;

import app.history.map.HistoryRefTimeTransformer;

/**
 * Each get() builds a new LocalHistoryLookup from the values both providers return at that moment.
 */
public final class LocalHistoryLookupFactory implements d_2<LocalHistoryLookup> {
  private final a_2<HistoryDataRepository> historyDbProvider;

  private final a_2<HistoryRefTimeTransformer> transformerProvider;

  public LocalHistoryLookupFactory(a_2<HistoryDataRepository> historyDbProvider,
      a_2<HistoryRefTimeTransformer> transformerProvider) {
    this.historyDbProvider = historyDbProvider;
    this.transformerProvider = transformerProvider;
  }

  @Override
  public LocalHistoryLookup get() {
    return newInstance(historyDbProvider.get(), transformerProvider.get());
  }

  public static LocalHistoryLookupFactory create(
      a_2<HistoryDataRepository> historyDbProvider,
      a_2<HistoryRefTimeTransformer> transformerProvider) {
    return new LocalHistoryLookupFactory(historyDbProvider, transformerProvider);
  }

  /**
   * get() delegates here, so code that uses the providers and code that calls this directly build
   * the lookup the same way.
   */
  public static LocalHistoryLookup newInstance(HistoryDataRepository historyDb,
      HistoryRefTimeTransformer transformer) {
    return new LocalHistoryLookup(historyDb, transformer);
  }
}
