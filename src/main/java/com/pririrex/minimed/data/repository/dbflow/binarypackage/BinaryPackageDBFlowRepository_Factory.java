package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import ej.d_2;

import ik.a_2;

/**
 * Each get() takes a converter and a query factory from their providers and builds a new
 * repository. The repository constructor is package-private, so code outside this package obtains
 * one through newInstance.
 */
public final class BinaryPackageDBFlowRepository_Factory
    implements d_2<BinaryPackageDBFlowRepository> {
  private final a_2<BinaryPackageConverter> converterProvider;

  private final a_2<BinaryPackageDBFlowQueryFactory> queryFactoryProvider;

  public BinaryPackageDBFlowRepository_Factory(
      a_2<BinaryPackageConverter> converterProvider,
      a_2<BinaryPackageDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public BinaryPackageDBFlowRepository get() {
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static BinaryPackageDBFlowRepository_Factory create(
      a_2<BinaryPackageConverter> converterProvider,
      a_2<BinaryPackageDBFlowQueryFactory> queryFactoryProvider) {
    return new BinaryPackageDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  public static BinaryPackageDBFlowRepository newInstance(BinaryPackageConverter converter,
      BinaryPackageDBFlowQueryFactory queryFactory) {
    return new BinaryPackageDBFlowRepository(converter, queryFactory);
  }
}
