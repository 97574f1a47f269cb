/*
 * Dagger Factory for IsPumpAssociatedUseCase, built from a ConfigHolder and a ThrowableMapper.
 * get() draws one of each from the providers and constructs a new use case per call; create()
 * wraps both providers, and newInstance() builds from instances the caller passes in.
 */
package app.injection.factories;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.errors.ThrowableMapper;

public final class IsPumpAssociatedUseCaseFactory implements Factory<IsPumpAssociatedUseCase> {
  private final Provider<ConfigHolder> provider;

  private final Provider<ThrowableMapper> secondProvider;

  public IsPumpAssociatedUseCaseFactory(Provider<ConfigHolder> provider,
      Provider<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public IsPumpAssociatedUseCase get() {
    // Argument order matches the constructor: ConfigHolder first, ThrowableMapper second.
    return new IsPumpAssociatedUseCase(provider.get(), secondProvider.get());
  }

  public static IsPumpAssociatedUseCaseFactory create(
      Provider<ConfigHolder> provider,
      Provider<ThrowableMapper> secondProvider) {
    return new IsPumpAssociatedUseCaseFactory(provider, secondProvider);
  }

  /** Proxies {@link IsPumpAssociatedUseCase#<init>}. */
  public static IsPumpAssociatedUseCase newInstance(ConfigHolder arg0,
      ThrowableMapper arg1) {
    return new IsPumpAssociatedUseCase(arg0, arg1);
  }
}
