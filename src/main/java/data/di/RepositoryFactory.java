package data.di;

import di.pump.PumpBackend;
import di.pump.PumpDataSource;

/**
 * Builds the PumpBackend through the module's provideBackend, using a PumpDataSource read at each
 * get call.
 */
public final class RepositoryFactory implements ej.d_2<PumpBackend> {
  private final FotaBackendModule module;

  private final ik.a_2<PumpDataSource> provider;

  public RepositoryFactory(FotaBackendModule module, ik.a_2<PumpDataSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PumpBackend get() {
    return provideRepository(module, provider.get());
  }

  public static RepositoryFactory create(FotaBackendModule module,
      ik.a_2<PumpDataSource> provider) {
    return new RepositoryFactory(module, provider);
  }

  public static PumpBackend provideRepository(FotaBackendModule instance,
      PumpDataSource dataSource) {
    return ej.g_2.f(instance.provideBackend(dataSource));
  }
}
