/*
 * Supplies LocalTimeInRangeDataProvider instances for dependency injection, drawing the history,
 * pump time and pump data sources from their providers on each get() and passing them to the
 * constructor in that order.
 */
package com.pririrex.minimed.bl.dataprovider;

public final class LocalTimeInRangeDataProviderFactory implements dagger.internal.Factory<LocalTimeInRangeDataProvider> {
  private final javax.inject.Provider<PumpHistorySource> historySourceProvider;

  private final javax.inject.Provider<PumpTimeSource> pumpTimeSourceProvider;

  private final javax.inject.Provider<PumpDataSource> pumpDataSourceProvider;

  public LocalTimeInRangeDataProviderFactory(javax.inject.Provider<PumpHistorySource> historySourceProvider, javax.inject.Provider<PumpTimeSource> pumpTimeSourceProvider,
      javax.inject.Provider<PumpDataSource> pumpDataSourceProvider) {
    this.historySourceProvider = historySourceProvider;
    this.pumpTimeSourceProvider = pumpTimeSourceProvider;
    this.pumpDataSourceProvider = pumpDataSourceProvider;
  }

  public static LocalTimeInRangeDataProviderFactory create(javax.inject.Provider<PumpHistorySource> historySourceProvider,
      javax.inject.Provider<PumpTimeSource> pumpTimeSourceProvider, javax.inject.Provider<PumpDataSource> pumpDataSourceProvider) {
    return new LocalTimeInRangeDataProviderFactory(historySourceProvider, pumpTimeSourceProvider, pumpDataSourceProvider);
  }

  /**
   * Static path for callers that already hold the three sources; get() delegates here.
   */
  public static LocalTimeInRangeDataProvider newInstance(PumpHistorySource historySource, PumpTimeSource pumpTimeSource,
      PumpDataSource pumpDataSource) {
    return new LocalTimeInRangeDataProvider(historySource, pumpTimeSource, pumpDataSource);
  }

  @Override
  public LocalTimeInRangeDataProvider get() {
    // Each call builds a new provider, and construction immediately subscribes to the history and
    // pump time sources, so every get() starts two more live subscriptions.
    return newInstance(historySourceProvider.get(), pumpTimeSourceProvider.get(), pumpDataSourceProvider.get());
  }
}
