package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;

import app.history.map.HistoryRefTimeTransformer;

import ej.d_2;

import ik.a_2;

/**
 * Each get() creates a new PumpHistoryFetcher, so instances share nothing but what the providers
 * return.
 */
public final class PumpHistoryFetcherFactory implements d_2<PumpHistoryFetcher> {
  private final a_2<PumpTherapyDataApi> apiProvider;

  private final a_2<HistoryRefTimeTransformer> dataSourceProvider;

  public PumpHistoryFetcherFactory(a_2<PumpTherapyDataApi> apiProvider,
      a_2<HistoryRefTimeTransformer> dataSourceProvider) {
    this.apiProvider = apiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public PumpHistoryFetcher get() {
    return newInstance(apiProvider.get(), dataSourceProvider.get());
  }

  public static PumpHistoryFetcherFactory create(a_2<PumpTherapyDataApi> apiProvider,
      a_2<HistoryRefTimeTransformer> dataSourceProvider) {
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
