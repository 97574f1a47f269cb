/*
 * Dagger factory that exposes a FotaStateProviderImpl, read from its provider, as a
 * FotaStateProvider through the module's provideFotaStateProvider.
 */
package data.di;

import di.firmware.FotaStateProvider;
import di.firmware.FotaStateProviderImpl;

public final class UseCaseFactory implements dagger.internal.Factory<FotaStateProvider> {
  private final FotaBackendModule module;

  private final javax.inject.Provider<FotaStateProviderImpl> provider;

  public UseCaseFactory(FotaBackendModule module, javax.inject.Provider<FotaStateProviderImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FotaStateProvider get() {
    return provideUseCase(module, provider.get());
  }

  public static UseCaseFactory create(FotaBackendModule module,
      javax.inject.Provider<FotaStateProviderImpl> provider) {
    return new UseCaseFactory(module, provider);
  }

  public static FotaStateProvider provideUseCase(FotaBackendModule instance,
      FotaStateProviderImpl fotaStateProvider) {
    // Throws a NullPointerException if provideFotaStateProvider returns null, so get never returns
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFotaStateProvider(fotaStateProvider));
  }
}
