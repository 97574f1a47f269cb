package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import ej.d_2;

import ik.a_2;

public final class TransferBlockReadMetricDBFlowRepository_Factory
    implements d_2<TransferBlockReadMetricDBFlowRepository> {
  private final a_2<TransferBlockReadMetricConverter> converterProvider;

  private final a_2<TransferBlockReadMetricDBFlowQueryFactory> queryFactoryProvider;

  public TransferBlockReadMetricDBFlowRepository_Factory(
      a_2<TransferBlockReadMetricConverter> converterProvider,
      a_2<TransferBlockReadMetricDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public TransferBlockReadMetricDBFlowRepository get() {
    // Both providers are asked on every call, so repositories share a converter or query factory
    // only if the providers hand out the same instance.
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static TransferBlockReadMetricDBFlowRepository_Factory create(
      a_2<TransferBlockReadMetricConverter> converterProvider,
      a_2<TransferBlockReadMetricDBFlowQueryFactory> queryFactoryProvider) {
    // Only stores the providers; nothing is created until get().
    return new TransferBlockReadMetricDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  public static TransferBlockReadMetricDBFlowRepository newInstance(
      TransferBlockReadMetricConverter converter,
      TransferBlockReadMetricDBFlowQueryFactory queryFactory) {
    return new TransferBlockReadMetricDBFlowRepository(converter, queryFactory);
  }
}
