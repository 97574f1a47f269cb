/*
 * Dagger factory that assembles a TransferBlockDataDBFlowRepository from providers of its
 * converter and query factory.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockDataDBFlowRepository_Factory implements Factory<TransferBlockDataDBFlowRepository> {
  private final Provider<TransferBlockDataConverter> converterProvider;

  private final Provider<TransferBlockDataDBFlowQueryFactory> queryFactoryProvider;

  public TransferBlockDataDBFlowRepository_Factory(
      Provider<TransferBlockDataConverter> converterProvider,
      Provider<TransferBlockDataDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public TransferBlockDataDBFlowRepository get() {
    // Resolves the converter before the query factory on each call; the two are requested
    // separately, so whether they share a converter instance depends on the providers' bindings.
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static TransferBlockDataDBFlowRepository_Factory create(
      Provider<TransferBlockDataConverter> converterProvider,
      Provider<TransferBlockDataDBFlowQueryFactory> queryFactoryProvider) {
    return new TransferBlockDataDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  /**
   * Static path that skips the providers and reaches the package-private constructor through the
   * shared package.
   */
  public static TransferBlockDataDBFlowRepository newInstance(TransferBlockDataConverter converter,
      TransferBlockDataDBFlowQueryFactory queryFactory) {
    return new TransferBlockDataDBFlowRepository(converter, queryFactory);
  }
}
