/*
 * Dagger Factory for CancelPumpAssociationUseCase: get() builds a fresh instance on every call
 * from whatever ConfigHolder the provider yields at that moment, create() wraps a provider into
 * the factory, and newInstance() skips providers and builds from a ConfigHolder given directly.
 */
package app.injection.factories;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelPumpAssociationUseCaseFactory implements Factory<CancelPumpAssociationUseCase> {
  private final Provider<ConfigHolder> provider;

  public CancelPumpAssociationUseCaseFactory(Provider<ConfigHolder> provider) {
    this.provider = provider;
  }

  @Override
  public CancelPumpAssociationUseCase get() {
    return new CancelPumpAssociationUseCase(provider.get());
  }

  public static CancelPumpAssociationUseCaseFactory create(
      Provider<ConfigHolder> provider) {
    return new CancelPumpAssociationUseCaseFactory(provider);
  }

  /** Proxies {@link CancelPumpAssociationUseCase#<init>}. */
  public static CancelPumpAssociationUseCase newInstance(ConfigHolder arg0) {
    return new CancelPumpAssociationUseCase(arg0);
  }
}
