/*
 * Dagger Factory for WaitForPumpConnectionUseCase: each get() pulls a ConfigHolder from the
 * provider and returns a new use case, create() wraps a provider, and newInstance() builds from a
 * ConfigHolder the caller supplies.
 */
package app.injection.factories;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitForPumpConnectionUseCaseFactory implements Factory<WaitForPumpConnectionUseCase> {
  private final Provider<ConfigHolder> provider;

  public WaitForPumpConnectionUseCaseFactory(Provider<ConfigHolder> provider) {
    this.provider = provider;
  }

  @Override
  public WaitForPumpConnectionUseCase get() {
    // The provider is consulted per call, so no ConfigHolder is captured at factory creation.
    return new WaitForPumpConnectionUseCase(provider.get());
  }

  public static WaitForPumpConnectionUseCaseFactory create(
      Provider<ConfigHolder> provider) {
    return new WaitForPumpConnectionUseCaseFactory(provider);
  }

  /** Proxies {@link WaitForPumpConnectionUseCase#<init>}. */
  public static WaitForPumpConnectionUseCase newInstance(ConfigHolder arg0) {
    return new WaitForPumpConnectionUseCase(arg0);
  }
}
