package com.pririrex.minimed.bl.dataprovider;

import android.content.Context;

import com.pririrex.minimed.data.repository.TypedRepository;

import rangefilter.RecordFilter;

/**
 * Field names do not match their types: filterProvider supplies the ma.h_2 value that newInstance
 * calls clock, and timeUnitProvider supplies a RecordFilter.
 */
public final class PumpDataProviderFactory implements ej.d_2<PumpDataProviderImpl> {
  private final ik.a_2<TypedRepository> repositoryProvider;

  private final ik.a_2<ma.h_2> filterProvider;

  private final ik.a_2<PumpTimeSource> pumpTimeSourceProvider;

  private final ik.a_2<RecordFilter> timeUnitProvider;

  private final ik.a_2<Context> contextProvider;

  public PumpDataProviderFactory(ik.a_2<TypedRepository> repositoryProvider, ik.a_2<ma.h_2> filterProvider,
      ik.a_2<PumpTimeSource> pumpTimeSourceProvider, ik.a_2<RecordFilter> timeUnitProvider, ik.a_2<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filterProvider = filterProvider;
    this.pumpTimeSourceProvider = pumpTimeSourceProvider;
    this.timeUnitProvider = timeUnitProvider;
    this.contextProvider = contextProvider;
  }

  public static PumpDataProviderFactory create(ik.a_2<TypedRepository> repositoryProvider, ik.a_2<ma.h_2> filterProvider,
      ik.a_2<PumpTimeSource> pumpTimeSourceProvider, ik.a_2<RecordFilter> timeUnitProvider, ik.a_2<Context> contextProvider) {
    return new PumpDataProviderFactory(repositoryProvider, filterProvider, pumpTimeSourceProvider, timeUnitProvider, contextProvider);
  }

  public static PumpDataProviderImpl newInstance(TypedRepository repository, ma.h_2 clock, PumpTimeSource pumpTimeSource,
      RecordFilter timeUnit, Context context) {
    return new PumpDataProviderImpl(repository, clock, pumpTimeSource, timeUnit, context);
  }

  @Override
  public PumpDataProviderImpl get() {
    // Arguments must stay in constructor order. Each call resolves all five providers and builds a
    // new instance.
    return newInstance(repositoryProvider.get(), filterProvider.get(), pumpTimeSourceProvider.get(), timeUnitProvider.get(), contextProvider.get());
  }
}
