/*
 * Dagger factory for a HistoryRepository, built from a FotaBackendModule and a HistoryDataSource
 * provider.
 */
package data.di;

import di.pump.HistoryRepository;
import di.pump.HistoryDataSource;

/**
 * Builds the HistoryRepository through the module's provideBackend, using a HistoryDataSource read at each
 * get call.
 */
public final class RepositoryFactory implements dagger.internal.Factory<HistoryRepository> {
  private final FotaBackendModule module;

  private final javax.inject.Provider<HistoryDataSource> provider;

  public RepositoryFactory(FotaBackendModule module, javax.inject.Provider<HistoryDataSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public HistoryRepository get() {
    // The data source is requested on every call, so an unscoped provider yields a new repository
    // over a new data source each time.
    return provideRepository(module, provider.get());
  }

  public static RepositoryFactory create(FotaBackendModule module,
      javax.inject.Provider<HistoryDataSource> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static HistoryRepository provideRepository(FotaBackendModule instance,
      HistoryDataSource dataSource) {
    // If provideBackend returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBackend(dataSource));
  }
}
