/*
 * Builds query factories from a converter provider. Each get call asks the provider for a
 * converter and constructs a new query factory around it. create returns a new factory object on
 * every call rather than a shared one.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockReadMetricDBFlowQueryFactory_Factory
    implements Factory<TransferBlockReadMetricDBFlowQueryFactory> {
  private final Provider<TransferBlockReadMetricConverter> converterProvider;

  public TransferBlockReadMetricDBFlowQueryFactory_Factory(
      Provider<TransferBlockReadMetricConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public TransferBlockReadMetricDBFlowQueryFactory get() {
    return newInstance(converterProvider.get());
  }

  public static TransferBlockReadMetricDBFlowQueryFactory_Factory create(
      Provider<TransferBlockReadMetricConverter> converterProvider) {
    return new TransferBlockReadMetricDBFlowQueryFactory_Factory(converterProvider);
  }

  /**
   * Static entry point that skips the provider when a converter is already at hand.
   */
  public static TransferBlockReadMetricDBFlowQueryFactory newInstance(
      TransferBlockReadMetricConverter converter) {
    return new TransferBlockReadMetricDBFlowQueryFactory(converter);
  }
}
