/*
 * Dagger Factory for GetAssociatedPumpInfoUseCase that resolves a ConfigHolder and a
 * ThrowableMapper on every get() and passes them to the constructor in that order; create() wraps
 * both providers, and newInstance() builds from instances supplied directly.
 */
package app.injection.factories;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.errors.ThrowableMapper;

public final class GetAssociatedPumpInfoUseCaseFactory implements Factory<GetAssociatedPumpInfoUseCase> {
  private final Provider<ConfigHolder> provider;

  private final Provider<ThrowableMapper> secondProvider;

  public GetAssociatedPumpInfoUseCaseFactory(Provider<ConfigHolder> provider,
      Provider<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public GetAssociatedPumpInfoUseCase get() {
    // Both providers are queried on each call, so a new use case is built every time with whatever
    // instances the bindings return.
    return new GetAssociatedPumpInfoUseCase(provider.get(), secondProvider.get());
  }

  public static GetAssociatedPumpInfoUseCaseFactory create(
      Provider<ConfigHolder> provider,
      Provider<ThrowableMapper> secondProvider) {
    return new GetAssociatedPumpInfoUseCaseFactory(provider, secondProvider);
  }

  /** Proxies {@link GetAssociatedPumpInfoUseCase#<init>}. */
  public static GetAssociatedPumpInfoUseCase newInstance(ConfigHolder arg0,
      ThrowableMapper arg1) {
    return new GetAssociatedPumpInfoUseCase(arg0, arg1);
  }
}
