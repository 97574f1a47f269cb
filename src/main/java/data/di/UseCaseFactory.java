package data.di;

import di.firmware.FotaStateProvider;
import di.firmware.FotaStateProviderImpl;

/**
 * Exposes FotaStateProviderImpl as the FotaStateProvider interface through the module, reading the
 * implementation at each get call.
 */
public final class UseCaseFactory implements ej.d_2<FotaStateProvider> {
  private final FotaBackendModule module;

  private final ik.a_2<FotaStateProviderImpl> provider;

  public UseCaseFactory(FotaBackendModule module, ik.a_2<FotaStateProviderImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FotaStateProvider get() {
    return provideUseCase(module, provider.get());
  }

  public static UseCaseFactory create(FotaBackendModule module,
      ik.a_2<FotaStateProviderImpl> provider) {
    return new UseCaseFactory(module, provider);
  }

  public static FotaStateProvider provideUseCase(FotaBackendModule instance,
      FotaStateProviderImpl fotaStateProvider) {
    return ej.g_2.f(instance.provideFotaStateProvider(fotaStateProvider));
  }
}
