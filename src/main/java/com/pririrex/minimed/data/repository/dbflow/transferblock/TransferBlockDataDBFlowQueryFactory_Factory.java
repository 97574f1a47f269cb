package com.pririrex.minimed.data.repository.dbflow.transferblock;

import ej.d_2;

import ik.a_2;

/**
 * Each get() creates a new query factory; newInstance is how code outside the package reaches the
 * package-private constructor.
 */
public final class TransferBlockDataDBFlowQueryFactory_Factory implements d_2<TransferBlockDataDBFlowQueryFactory> {
  private final a_2<TransferBlockDataConverter> converterProvider;

  public TransferBlockDataDBFlowQueryFactory_Factory(
      a_2<TransferBlockDataConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public TransferBlockDataDBFlowQueryFactory get() {
    return newInstance(converterProvider.get());
  }

  public static TransferBlockDataDBFlowQueryFactory_Factory create(
      a_2<TransferBlockDataConverter> converterProvider) {
    return new TransferBlockDataDBFlowQueryFactory_Factory(converterProvider);
  }

  public static TransferBlockDataDBFlowQueryFactory newInstance(
      TransferBlockDataConverter converter) {
    return new TransferBlockDataDBFlowQueryFactory(converter);
  }
}
