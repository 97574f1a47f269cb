/*
 * Produces creation-metric repositories for the dependency graph. The constructor and create only
 * hold the two providers. Each get asks both providers for a value and then calls newInstance,
 * requesting the converter before the query factory. newInstance can also be called directly with
 * ready-made parts, which bypasses the providers.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockCreationMetricDBFlowRepository_Factory implements Factory<TransferBlockCreationMetricDBFlowRepository> {
  private final Provider<TransferBlockCreationMetricConverter> converterProvider;

  private final Provider<TransferBlockCreationMetricDBFlowQueryFactory> queryFactoryProvider;

  public TransferBlockCreationMetricDBFlowRepository_Factory(
      Provider<TransferBlockCreationMetricConverter> converterProvider,
      Provider<TransferBlockCreationMetricDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public TransferBlockCreationMetricDBFlowRepository get() {
    // Each call goes back to both providers and nothing is cached here, so one factory can serve
    // many repositories.
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static TransferBlockCreationMetricDBFlowRepository_Factory create(
      Provider<TransferBlockCreationMetricConverter> converterProvider,
      Provider<TransferBlockCreationMetricDBFlowQueryFactory> queryFactoryProvider) {
    return new TransferBlockCreationMetricDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  public static TransferBlockCreationMetricDBFlowRepository newInstance(
      TransferBlockCreationMetricConverter converter,
      TransferBlockCreationMetricDBFlowQueryFactory queryFactory) {
    return new TransferBlockCreationMetricDBFlowRepository(converter, queryFactory);
  }
}
