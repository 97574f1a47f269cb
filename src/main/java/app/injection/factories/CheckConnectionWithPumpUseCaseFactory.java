/*
 * Dagger Factory for CheckConnectionWithPumpUseCase. Each get() resolves a ConfigHolder from the
 * provider and constructs a new use case, so nothing is cached here; create() wraps a provider,
 * and newInstance() constructs directly from a supplied ConfigHolder.
 */
package app.injection.factories;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckConnectionWithPumpUseCaseFactory implements Factory<CheckConnectionWithPumpUseCase> {
  private final Provider<ConfigHolder> provider;

  public CheckConnectionWithPumpUseCaseFactory(Provider<ConfigHolder> provider) {
    this.provider = provider;
  }

  @Override
  public CheckConnectionWithPumpUseCase get() {
    return new CheckConnectionWithPumpUseCase(provider.get());
  }

  public static CheckConnectionWithPumpUseCaseFactory create(
      Provider<ConfigHolder> provider) {
    return new CheckConnectionWithPumpUseCaseFactory(provider);
  }

  /** Proxies {@link CheckConnectionWithPumpUseCase#<init>}. */
  public static CheckConnectionWithPumpUseCase newInstance(ConfigHolder arg0) {
    return new CheckConnectionWithPumpUseCase(arg0);
  }
}
