package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import ej.d_2;

import ik.a_2;

public final class TransferBlockReadMetricDBFlowQueryFactory_Factory
    implements d_2<TransferBlockReadMetricDBFlowQueryFactory> {
  private final a_2<TransferBlockReadMetricConverter> converterProvider;

  public TransferBlockReadMetricDBFlowQueryFactory_Factory(
      a_2<TransferBlockReadMetricConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public TransferBlockReadMetricDBFlowQueryFactory get() {
    // Asks the provider for a converter on every call, so each query factory gets whatever
    // instance the provider supplies.
    return newInstance(converterProvider.get());
  }

  public static TransferBlockReadMetricDBFlowQueryFactory_Factory create(
      a_2<TransferBlockReadMetricConverter> converterProvider) {
    // Only stores the provider; no converter is created until get().
    return new TransferBlockReadMetricDBFlowQueryFactory_Factory(converterProvider);
  }

  public static TransferBlockReadMetricDBFlowQueryFactory newInstance(
      TransferBlockReadMetricConverter converter) {
    return new TransferBlockReadMetricDBFlowQueryFactory(converter);
  }
}
