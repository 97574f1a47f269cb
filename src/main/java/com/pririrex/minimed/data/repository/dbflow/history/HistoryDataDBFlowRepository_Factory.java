/*
 * Supplies HistoryDataDBFlowRepository instances for dependency injection. get() takes a converter
 * and a query factory from the two held providers, in that order, and passes them to newInstance,
 * which calls the package-private constructor; each call builds a new repository. create() wraps
 * the providers, and newInstance() builds directly from ready instances.
 */
package com.pririrex.minimed.data.repository.dbflow.history;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDataDBFlowRepository_Factory implements Factory<HistoryDataDBFlowRepository> {
  private final Provider<HistoryDataConverter> converterProvider;

  private final Provider<HistoryDataDBFlowQueryFactory> queryFactoryProvider;

  public HistoryDataDBFlowRepository_Factory(Provider<HistoryDataConverter> converterProvider,
      Provider<HistoryDataDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public HistoryDataDBFlowRepository get() {
    // Both providers are asked again on every call, so whether converter and query factory are
    // shared between repositories depends on what those providers return.
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static HistoryDataDBFlowRepository_Factory create(
      Provider<HistoryDataConverter> converterProvider,
      Provider<HistoryDataDBFlowQueryFactory> queryFactoryProvider) {
    return new HistoryDataDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  public static HistoryDataDBFlowRepository newInstance(HistoryDataConverter converter,
      HistoryDataDBFlowQueryFactory queryFactory) {
    return new HistoryDataDBFlowRepository(converter, queryFactory);
  }
}
