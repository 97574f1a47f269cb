/*
 * Dagger factory for BinaryPackageDBFlowRepository. get() asks one provider for the converter and
 * another for the query factory, then builds the repository with both. Because it sits in the same
 * package, it can reach the package-private constructor.
 */
package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinaryPackageDBFlowRepository_Factory
    implements Factory<BinaryPackageDBFlowRepository> {
  private final Provider<BinaryPackageConverter> converterProvider;

  private final Provider<BinaryPackageDBFlowQueryFactory> queryFactoryProvider;

  public BinaryPackageDBFlowRepository_Factory(
      Provider<BinaryPackageConverter> converterProvider,
      Provider<BinaryPackageDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public BinaryPackageDBFlowRepository get() {
    // Both providers are asked on every get(), and each call builds a new repository.
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static BinaryPackageDBFlowRepository_Factory create(
      Provider<BinaryPackageConverter> converterProvider,
      Provider<BinaryPackageDBFlowQueryFactory> queryFactoryProvider) {
    return new BinaryPackageDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  /**
   * The order must match the repository constructor: converter first, query factory second.
   */
  public static BinaryPackageDBFlowRepository newInstance(BinaryPackageConverter converter,
      BinaryPackageDBFlowQueryFactory queryFactory) {
    return new BinaryPackageDBFlowRepository(converter, queryFactory);
  }
}
