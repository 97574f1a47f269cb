package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;

import app.history.map.HistoryRefTimeTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new PumpHistoryFetcher, so instances share nothing but what the providers
 * return.
 */
public final class PumpHistoryFetcherFactory implements Factory<PumpHistoryFetcher> {
  private final Provider<PumpTherapyDataApi> apiProvider;

  private final Provider<HistoryRefTimeTransformer> dataSourceProvider;

  public PumpHistoryFetcherFactory(Provider<PumpTherapyDataApi> apiProvider,
      Provider<HistoryRefTimeTransformer> dataSourceProvider) {
    this.apiProvider = apiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PumpHistoryFetcher get() {
    return newInstance(apiProvider.get(), dataSourceProvider.get());
  }

  public static PumpHistoryFetcherFactory create(Provider<PumpTherapyDataApi> apiProvider,
      Provider<HistoryRefTimeTransformer> dataSourceProvider) {
    return new PumpHistoryFetcherFactory(apiProvider, dataSourceProvider);
  }

  /**
   * Constructs directly without going through providers.
   */
  public static PumpHistoryFetcher newInstance(PumpTherapyDataApi api,
      HistoryRefTimeTransformer dataSource) {
    return new PumpHistoryFetcher(api, dataSource);
  }
}
