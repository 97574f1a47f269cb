/*
 * Dagger factory for TimeInRangeDataProviderImpl: create stores two providers, and get reads the
 * pump data source and then the local time-in-range provider, passing both to newInstance, which
 * calls the constructor directly.
 */
package com.pririrex.minimed.bl.dataprovider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeInRangeDataProviderFactory implements Factory<TimeInRangeDataProviderImpl> {
  private final Provider<PumpDataSource> repositoryProvider;

  private final Provider<LocalTimeInRangeDataProvider> bloodGlucoseProvider;

  public TimeInRangeDataProviderFactory(Provider<PumpDataSource> repositoryProvider,
      Provider<LocalTimeInRangeDataProvider> bloodGlucoseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bloodGlucoseProvider = bloodGlucoseProvider;
  }

  public static TimeInRangeDataProviderFactory create(
      Provider<PumpDataSource> repositoryProvider,
      Provider<LocalTimeInRangeDataProvider> bloodGlucoseProvider) {
    return new TimeInRangeDataProviderFactory(repositoryProvider, bloodGlucoseProvider);
  }

  public static TimeInRangeDataProviderImpl newInstance(PumpDataSource repository,
      LocalTimeInRangeDataProvider bloodGlucoseProvider) {
    return new TimeInRangeDataProviderImpl(repository, bloodGlucoseProvider);
  }

  @Override
  public TimeInRangeDataProviderImpl get() {
    // Nothing is cached here, so each get returns a new instance; any sharing depends on the
    // providers' own scoping.
    return newInstance(repositoryProvider.get(), bloodGlucoseProvider.get());
  }
}
