package data.di;

import di.pump.PumpDataSource;
import di.pump.PumpSource;

/**
 * Builds the PumpDataSource through the module's provideBackendDelegate, using a PumpSource read
 * at each get call.
 */
public final class DataSourceFactory implements dagger.internal.Factory<PumpDataSource> {
  private final FotaBackendModule module;

  private final javax.inject.Provider<PumpSource> sourceProvider;

  public DataSourceFactory(FotaBackendModule module, javax.inject.Provider<PumpSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PumpDataSource get() {
    return provideDataSource(module, sourceProvider.get());
  }

  public static DataSourceFactory create(FotaBackendModule module,
      javax.inject.Provider<PumpSource> sourceProvider) {
    return new DataSourceFactory(module, sourceProvider);
  }

  public static PumpDataSource provideDataSource(FotaBackendModule instance, PumpSource source) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBackendDelegate(source));
  }
}
