package data.di;

import di.pump.PumpDataSource;
import di.pump.PumpSource;

/**
 * Builds the PumpDataSource through the module's provideBackendDelegate, using a PumpSource read
 * at each get call.
 */
public final class DataSourceFactory implements ej.d_2<PumpDataSource> {
  private final FotaBackendModule module;

  private final ik.a_2<PumpSource> sourceProvider;

  public DataSourceFactory(FotaBackendModule module, ik.a_2<PumpSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PumpDataSource get() {
    return provideDataSource(module, sourceProvider.get());
  }

  public static DataSourceFactory create(FotaBackendModule module,
      ik.a_2<PumpSource> sourceProvider) {
    return new DataSourceFactory(module, sourceProvider);
  }

  public static PumpDataSource provideDataSource(FotaBackendModule instance, PumpSource source) {
    return ej.g_2.f(instance.provideBackendDelegate(source));
  }
}
