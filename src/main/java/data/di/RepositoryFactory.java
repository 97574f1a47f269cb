package data.di;

import di.pump.PumpBackend;
import di.pump.PumpDataSource;

/**
 * Builds the PumpBackend through the module's provideBackend, using a PumpDataSource read at each
 * get call.
 */
public final class RepositoryFactory implements dagger.internal.Factory<PumpBackend> {
  private final FotaBackendModule module;

  private final javax.inject.Provider<PumpDataSource> provider;

  public RepositoryFactory(FotaBackendModule module, javax.inject.Provider<PumpDataSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PumpBackend get() {
    return provideRepository(module, provider.get());
  }

  public static RepositoryFactory create(FotaBackendModule module,
      javax.inject.Provider<PumpDataSource> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static PumpBackend provideRepository(FotaBackendModule instance,
      PumpDataSource dataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBackend(dataSource));
  }
}
