/*
 * Builds repositories from two providers. Each get call pulls a converter and then a query factory
 * from them and passes both to newInstance. create wraps the providers in a new factory on every
 * call.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockReadMetricDBFlowRepository_Factory
    implements Factory<TransferBlockReadMetricDBFlowRepository> {
  private final Provider<TransferBlockReadMetricConverter> converterProvider;

  /**
   * The query factory obtains its own converter through its own factory, so it may hold a
   * different converter instance from the one passed alongside it, depending on the providers.
   */
  private final Provider<TransferBlockReadMetricDBFlowQueryFactory> queryFactoryProvider;

  public TransferBlockReadMetricDBFlowRepository_Factory(
      Provider<TransferBlockReadMetricConverter> converterProvider,
      Provider<TransferBlockReadMetricDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public TransferBlockReadMetricDBFlowRepository get() {
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static TransferBlockReadMetricDBFlowRepository_Factory create(
      Provider<TransferBlockReadMetricConverter> converterProvider,
      Provider<TransferBlockReadMetricDBFlowQueryFactory> queryFactoryProvider) {
    return new TransferBlockReadMetricDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  public static TransferBlockReadMetricDBFlowRepository newInstance(
      TransferBlockReadMetricConverter converter,
      TransferBlockReadMetricDBFlowQueryFactory queryFactory) {
    return new TransferBlockReadMetricDBFlowRepository(converter, queryFactory);
  }
}
