package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import ej.d_2;

import ik.a_2;

/**
 * Each get() constructs a new BinaryPackageDBFlowQueryFactory around the converter that
 * converterProvider returns at that call.
 */
public final class BinaryPackageDBFlowQueryFactory_Factory
    implements d_2<BinaryPackageDBFlowQueryFactory> {
  private final a_2<BinaryPackageConverter> converterProvider;

  public BinaryPackageDBFlowQueryFactory_Factory(a_2<BinaryPackageConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public BinaryPackageDBFlowQueryFactory get() {
    return newInstance(converterProvider.get());
  }

  public static BinaryPackageDBFlowQueryFactory_Factory create(
      a_2<BinaryPackageConverter> converterProvider) {
    return new BinaryPackageDBFlowQueryFactory_Factory(converterProvider);
  }

  public static BinaryPackageDBFlowQueryFactory newInstance(BinaryPackageConverter converter) {
    return new BinaryPackageDBFlowQueryFactory(converter);
  }
}
