/*
 * Dagger factory that builds a TransferBlockDataDBFlowQueryFactory from a converter provider.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockDataDBFlowQueryFactory_Factory implements Factory<TransferBlockDataDBFlowQueryFactory> {
  private final Provider<TransferBlockDataConverter> converterProvider;

  public TransferBlockDataDBFlowQueryFactory_Factory(
      Provider<TransferBlockDataConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public TransferBlockDataDBFlowQueryFactory get() {
    // The converter provider is resolved on each call, giving a new query factory every time.
    return newInstance(converterProvider.get());
  }

  public static TransferBlockDataDBFlowQueryFactory_Factory create(
      Provider<TransferBlockDataConverter> converterProvider) {
    return new TransferBlockDataDBFlowQueryFactory_Factory(converterProvider);
  }

  /**
   * Lives in the same package, which is what lets it call the package-private constructor.
   */
  public static TransferBlockDataDBFlowQueryFactory newInstance(
      TransferBlockDataConverter converter) {
    return new TransferBlockDataDBFlowQueryFactory(converter);
  }
}
