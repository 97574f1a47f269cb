package com.pririrex.minimed.data.repository.dbflow.history;

import ej.d_2;

import ik.a_2;

/**
 * Creates HistoryDataDBFlowQueryFactory objects with a converter obtained from converterProvider
 * on every get() call.
 */
public final class HistoryDataDBFlowQueryFactory_Factory implements d_2<HistoryDataDBFlowQueryFactory> {
  private final a_2<HistoryDataConverter> converterProvider;

  public HistoryDataDBFlowQueryFactory_Factory(a_2<HistoryDataConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public HistoryDataDBFlowQueryFactory get() {
    return newInstance(converterProvider.get());
  }

  public static HistoryDataDBFlowQueryFactory_Factory create(
      a_2<HistoryDataConverter> converterProvider) {
    return new HistoryDataDBFlowQueryFactory_Factory(converterProvider);
  }

  public static HistoryDataDBFlowQueryFactory newInstance(HistoryDataConverter converter) {
    return new HistoryDataDBFlowQueryFactory(converter);
  }
}
