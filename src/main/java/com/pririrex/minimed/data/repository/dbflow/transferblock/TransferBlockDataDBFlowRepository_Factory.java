package com.pririrex.minimed.data.repository.dbflow.transferblock;

import ej.d_2;

import ik.a_2;

/**
 * Converter and query factory come from separate providers on every get(); a new repository is
 * built each time.
 */
public final class TransferBlockDataDBFlowRepository_Factory implements d_2<TransferBlockDataDBFlowRepository> {
  private final a_2<TransferBlockDataConverter> converterProvider;

  private final a_2<TransferBlockDataDBFlowQueryFactory> queryFactoryProvider;

  public TransferBlockDataDBFlowRepository_Factory(
      a_2<TransferBlockDataConverter> converterProvider,
      a_2<TransferBlockDataDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public TransferBlockDataDBFlowRepository get() {
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static TransferBlockDataDBFlowRepository_Factory create(
      a_2<TransferBlockDataConverter> converterProvider,
      a_2<TransferBlockDataDBFlowQueryFactory> queryFactoryProvider) {
    return new TransferBlockDataDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  public static TransferBlockDataDBFlowRepository newInstance(TransferBlockDataConverter converter,
      TransferBlockDataDBFlowQueryFactory queryFactory) {
    return new TransferBlockDataDBFlowRepository(converter, queryFactory);
  }
}
