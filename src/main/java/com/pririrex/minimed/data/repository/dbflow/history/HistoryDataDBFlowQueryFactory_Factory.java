/*
 * Supplies HistoryDataDBFlowQueryFactory instances for dependency injection: get() takes a
 * HistoryDataConverter from the held provider and passes it to newInstance, so each call builds a
 * new query factory around that converter. create() wraps a provider; newInstance() builds
 * directly from a converter.
 */
package com.pririrex.minimed.data.repository.dbflow.history;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDataDBFlowQueryFactory_Factory implements Factory<HistoryDataDBFlowQueryFactory> {
  private final Provider<HistoryDataConverter> converterProvider;

  public HistoryDataDBFlowQueryFactory_Factory(Provider<HistoryDataConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public HistoryDataDBFlowQueryFactory get() {
    return newInstance(converterProvider.get());
  }

  public static HistoryDataDBFlowQueryFactory_Factory create(
      Provider<HistoryDataConverter> converterProvider) {
    return new HistoryDataDBFlowQueryFactory_Factory(converterProvider);
  }

  public static HistoryDataDBFlowQueryFactory newInstance(HistoryDataConverter converter) {
    return new HistoryDataDBFlowQueryFactory(converter);
  }
}
