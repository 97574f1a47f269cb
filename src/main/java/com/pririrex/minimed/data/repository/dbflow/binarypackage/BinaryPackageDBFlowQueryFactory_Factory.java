/*
 * Dagger factory for BinaryPackageDBFlowQueryFactory. get() asks the converter provider for a
 * converter and passes it to newInstance. create only wraps that provider.
 */
package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinaryPackageDBFlowQueryFactory_Factory
    implements Factory<BinaryPackageDBFlowQueryFactory> {
  private final Provider<BinaryPackageConverter> converterProvider;

  public BinaryPackageDBFlowQueryFactory_Factory(Provider<BinaryPackageConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public BinaryPackageDBFlowQueryFactory get() {
    // The converter is fetched from the provider on every get(), and each call builds a new query
    // factory around it.
    return newInstance(converterProvider.get());
  }

  public static BinaryPackageDBFlowQueryFactory_Factory create(
      Provider<BinaryPackageConverter> converterProvider) {
    return new BinaryPackageDBFlowQueryFactory_Factory(converterProvider);
  }

  public static BinaryPackageDBFlowQueryFactory newInstance(BinaryPackageConverter converter) {
    return new BinaryPackageDBFlowQueryFactory(converter);
  }
}
