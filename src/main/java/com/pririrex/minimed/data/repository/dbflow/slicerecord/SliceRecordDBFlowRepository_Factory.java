/*
 * Dagger factory for SliceRecordDBFlowRepository. It keeps one provider for the converter and one
 * for the query factory, pulls an instance from each on every get, and passes both to the
 * package-private repository constructor, while create and newInstance give static ways to build
 * the factory or the repository itself.
 */
package com.pririrex.minimed.data.repository.dbflow.slicerecord;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliceRecordDBFlowRepository_Factory implements Factory<SliceRecordDBFlowRepository> {
  /**
   * Supplies the converter the repository uses to move between SliceRecord and SliceRecordDto.
   */
  private final Provider<SliceRecordConverter> converterProvider;

  /**
   * Supplies the query factory the repository later exposes as its SliceRecordCallback.
   */
  private final Provider<SliceRecordDBFlowQueryFactory> queryFactoryProvider;

  public SliceRecordDBFlowRepository_Factory(Provider<SliceRecordConverter> converterProvider,
      Provider<SliceRecordDBFlowQueryFactory> queryFactoryProvider) {
    this.converterProvider = converterProvider;
    this.queryFactoryProvider = queryFactoryProvider;
  }

  @Override
  public SliceRecordDBFlowRepository get() {
    // The converter is fetched before the query factory, following the order of the constructor
    // arguments.
    return newInstance(converterProvider.get(), queryFactoryProvider.get());
  }

  public static SliceRecordDBFlowRepository_Factory create(
      Provider<SliceRecordConverter> converterProvider,
      Provider<SliceRecordDBFlowQueryFactory> queryFactoryProvider) {
    return new SliceRecordDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
  }

  /**
   * Builds the repository straight from given parts, bypassing the providers.
   */
  public static SliceRecordDBFlowRepository newInstance(SliceRecordConverter converter,
      SliceRecordDBFlowQueryFactory queryFactory) {
    return new SliceRecordDBFlowRepository(converter, queryFactory);
  }
}
