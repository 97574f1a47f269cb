package com.pririrex.minimed.bl.dataprovider;

/**
 * Each get() resolves all three providers and builds a new provider, which subscribes to its
 * sources in its constructor.
 */
public final class LocalTimeInRangeDataProviderFactory implements ej.d_2<LocalTimeInRangeDataProvider> {
  private final ik.a_2<PumpHistorySource> historySourceProvider;

  private final ik.a_2<PumpTimeSource> pumpTimeSourceProvider;

  private final ik.a_2<PumpDataSource> pumpDataSourceProvider;

  public LocalTimeInRangeDataProviderFactory(ik.a_2<PumpHistorySource> historySourceProvider, ik.a_2<PumpTimeSource> pumpTimeSourceProvider,
      ik.a_2<PumpDataSource> pumpDataSourceProvider) {
    this.historySourceProvider = historySourceProvider;
    this.pumpTimeSourceProvider = pumpTimeSourceProvider;
    this.pumpDataSourceProvider = pumpDataSourceProvider;
  }

  public static LocalTimeInRangeDataProviderFactory create(ik.a_2<PumpHistorySource> historySourceProvider,
      ik.a_2<PumpTimeSource> pumpTimeSourceProvider, ik.a_2<PumpDataSource> pumpDataSourceProvider) {
    return new LocalTimeInRangeDataProviderFactory(historySourceProvider, pumpTimeSourceProvider, pumpDataSourceProvider);
  }

  /**
   * Calling this directly starts the history and pump time subscriptions immediately.
   */
  public static LocalTimeInRangeDataProvider newInstance(PumpHistorySource historySource, PumpTimeSource pumpTimeSource,
      PumpDataSource pumpDataSource) {
    return new LocalTimeInRangeDataProvider(historySource, pumpTimeSource, pumpDataSource);
  }

  @Override
  public LocalTimeInRangeDataProvider get() {
    return newInstance(historySourceProvider.get(), pumpTimeSourceProvider.get(), pumpDataSourceProvider.get());
  }
}
