/*
 * Builds query factories for the dependency graph. The constructor and create only store the
 * converter provider. Each get pulls a converter from that provider and passes it to newInstance,
 * so no converter exists until get runs.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockCreationMetricDBFlowQueryFactory_Factory implements Factory<TransferBlockCreationMetricDBFlowQueryFactory> {
  private final Provider<TransferBlockCreationMetricConverter> converterProvider;

  public TransferBlockCreationMetricDBFlowQueryFactory_Factory(
      Provider<TransferBlockCreationMetricConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public TransferBlockCreationMetricDBFlowQueryFactory get() {
    // Whether two query factories share one converter depends entirely on the provider, since this
    // class keeps no instance of its own.
    return newInstance(converterProvider.get());
  }

  public static TransferBlockCreationMetricDBFlowQueryFactory_Factory create(
      Provider<TransferBlockCreationMetricConverter> converterProvider) {
    return new TransferBlockCreationMetricDBFlowQueryFactory_Factory(converterProvider);
  }

  public static TransferBlockCreationMetricDBFlowQueryFactory newInstance(
      TransferBlockCreationMetricConverter converter) {
    return new TransferBlockCreationMetricDBFlowQueryFactory(converter);
  }
}
