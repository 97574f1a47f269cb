/*
 * Dagger factory for SliceRecordDBFlowQueryFactory. It keeps a provider for the converter, asks it
 * for one on every get, and passes the converter to the package-private constructor of the query
 * factory.
 */
package com.pririrex.minimed.data.repository.dbflow.slicerecord;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliceRecordDBFlowQueryFactory_Factory implements Factory<SliceRecordDBFlowQueryFactory> {
  private final Provider<SliceRecordConverter> converterProvider;

  public SliceRecordDBFlowQueryFactory_Factory(Provider<SliceRecordConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public SliceRecordDBFlowQueryFactory get() {
    // A new query factory is built on each call, so separate calls do not share one instance
    // through this factory.
    return newInstance(converterProvider.get());
  }

  public static SliceRecordDBFlowQueryFactory_Factory create(
      Provider<SliceRecordConverter> converterProvider) {
    return new SliceRecordDBFlowQueryFactory_Factory(converterProvider);
  }

  /**
   * This static path lets callers outside the package build the query factory, since its
   * constructor has package access.
   */
  public static SliceRecordDBFlowQueryFactory newInstance(SliceRecordConverter converter) {
    return new SliceRecordDBFlowQueryFactory(converter);
  }
}
