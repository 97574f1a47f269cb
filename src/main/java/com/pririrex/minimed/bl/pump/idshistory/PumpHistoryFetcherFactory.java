/*
 * Dagger factory that builds a new PumpHistoryFetcher from the therapy data API and the
 * reference-time transformer on each get().
 */
package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;

import app.history.map.HistoryRefTimeTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PumpHistoryFetcherFactory implements Factory<PumpHistoryFetcher> {
  private final Provider<PumpTherapyDataApi> apiProvider;

  private final Provider<HistoryRefTimeTransformer> historyRefTimeTransformerProvider;

  public PumpHistoryFetcherFactory(Provider<PumpTherapyDataApi> apiProvider,
      Provider<HistoryRefTimeTransformer> historyRefTimeTransformerProvider) {
    this.apiProvider = apiProvider;
    this.historyRefTimeTransformerProvider = historyRefTimeTransformerProvider;
  }

  @Override
  public PumpHistoryFetcher get() {
    // Both providers are resolved on every call, so each fetcher gets whatever instances the
    // providers' scopes hand out.
    return newInstance(apiProvider.get(), historyRefTimeTransformerProvider.get());
  }

  public static PumpHistoryFetcherFactory create(Provider<PumpTherapyDataApi> apiProvider,
      Provider<HistoryRefTimeTransformer> historyRefTimeTransformerProvider) {
    return new PumpHistoryFetcherFactory(apiProvider, historyRefTimeTransformerProvider);
  }

  /**
   * Constructs directly for callers that already hold both dependencies, without going through the
   * providers.
   */
  public static PumpHistoryFetcher newInstance(PumpTherapyDataApi api,
      HistoryRefTimeTransformer historyRefTimeTransformer) {
    return new PumpHistoryFetcher(api, historyRefTimeTransformer);
  }
}
