/*
 * Supplies PumpDataProviderImpl instances for dependency injection: get() draws a TypedRepository,
 * Clock, PumpTimeSource, RecordFilter and Android Context from five providers and passes them
 * through newInstance to the constructor in that order. No instance is cached, so each get()
 * yields a new object built from whatever the providers return at that moment.
 */
package com.pririrex.minimed.bl.dataprovider;

import android.content.Context;

import com.pririrex.minimed.data.repository.TypedRepository;

import rangefilter.RecordFilter;

/**
 * Field names do not match their types: filterProvider supplies the Clock value that newInstance
 * calls clock, and timeUnitProvider supplies a RecordFilter.
 */
public final class PumpDataProviderFactory implements dagger.internal.Factory<PumpDataProviderImpl> {
  private final javax.inject.Provider<TypedRepository> repositoryProvider;

  private final javax.inject.Provider<app.platform.Clock> filterProvider;

  private final javax.inject.Provider<PumpTimeSource> pumpTimeSourceProvider;

  private final javax.inject.Provider<RecordFilter> timeUnitProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public PumpDataProviderFactory(javax.inject.Provider<TypedRepository> repositoryProvider, javax.inject.Provider<app.platform.Clock> filterProvider,
      javax.inject.Provider<PumpTimeSource> pumpTimeSourceProvider, javax.inject.Provider<RecordFilter> timeUnitProvider, javax.inject.Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filterProvider = filterProvider;
    this.pumpTimeSourceProvider = pumpTimeSourceProvider;
    this.timeUnitProvider = timeUnitProvider;
    this.contextProvider = contextProvider;
  }

  public static PumpDataProviderFactory create(javax.inject.Provider<TypedRepository> repositoryProvider, javax.inject.Provider<app.platform.Clock> filterProvider,
      javax.inject.Provider<PumpTimeSource> pumpTimeSourceProvider, javax.inject.Provider<RecordFilter> timeUnitProvider, javax.inject.Provider<Context> contextProvider) {
    return new PumpDataProviderFactory(repositoryProvider, filterProvider, pumpTimeSourceProvider, timeUnitProvider, contextProvider);
  }

  /**
   * Argument order here is the only link between each provider and its constructor slot: the Clock
   * goes second and the RecordFilter, passed in the parameter named timeUnit, goes fourth.
   */
  public static PumpDataProviderImpl newInstance(TypedRepository repository, app.platform.Clock clock, PumpTimeSource pumpTimeSource,
      RecordFilter timeUnit, Context context) {
    return new PumpDataProviderImpl(repository, clock, pumpTimeSource, timeUnit, context);
  }

  @Override
  public PumpDataProviderImpl get() {
    // Each provider is queried once per call, in declaration order.
    return newInstance(repositoryProvider.get(), filterProvider.get(), pumpTimeSourceProvider.get(), timeUnitProvider.get(), contextProvider.get());
  }
}
