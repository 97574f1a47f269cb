/*
 * Dagger factory for a HistoryDataSource, built from a FotaBackendModule and a HistoryBlock
 * provider.
 */
package data.di;

import di.pump.HistoryDataSource;
import di.pump.HistoryBlock;

/**
 * Builds the HistoryDataSource through the module's provideBackendDelegate, using a HistoryBlock read
 * at each get call.
 */
public final class DataSourceFactory implements dagger.internal.Factory<HistoryDataSource> {
  private final FotaBackendModule module;

  private final javax.inject.Provider<HistoryBlock> sourceProvider;

  public DataSourceFactory(FotaBackendModule module, javax.inject.Provider<HistoryBlock> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public HistoryDataSource get() {
    // A HistoryBlock is requested on every call, so unless that provider is scoped, repeated get
    // calls may build data sources over different blocks.
    return provideDataSource(module, sourceProvider.get());
  }

  public static DataSourceFactory create(FotaBackendModule module,
      javax.inject.Provider<HistoryBlock> sourceProvider) {
    return new DataSourceFactory(module, sourceProvider);
  }

  public static HistoryDataSource provideDataSource(FotaBackendModule instance, HistoryBlock source) {
    // If provideBackendDelegate returns null, checkNotNullFromProvides throws a
    // NullPointerException instead of passing the null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBackendDelegate(source));
  }
}
