/*
 * Dagger Factory for MonitorPumpAssociationUseCase, built from a ConfigHolder and a
 * ThrowableMapper. Each get() resolves both from their providers and returns a newly constructed
 * use case; create() wraps the providers into a factory, and newInstance() builds from instances
 * given directly.
 */
package app.injection.factories;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.errors.ThrowableMapper;

public final class MonitorPumpAssociationUseCaseFactory implements Factory<MonitorPumpAssociationUseCase> {
  private final Provider<ConfigHolder> provider;

  private final Provider<ThrowableMapper> secondProvider;

  public MonitorPumpAssociationUseCaseFactory(Provider<ConfigHolder> provider,
      Provider<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public MonitorPumpAssociationUseCase get() {
    // No instance is kept, so repeated calls yield distinct use cases sharing only what the
    // bindings share.
    return new MonitorPumpAssociationUseCase(provider.get(), secondProvider.get());
  }

  public static MonitorPumpAssociationUseCaseFactory create(
      Provider<ConfigHolder> provider,
      Provider<ThrowableMapper> secondProvider) {
    return new MonitorPumpAssociationUseCaseFactory(provider, secondProvider);
  }

  /** Proxies {@link MonitorPumpAssociationUseCase#<init>}. */
  public static MonitorPumpAssociationUseCase newInstance(ConfigHolder arg0,
      ThrowableMapper arg1) {
    return new MonitorPumpAssociationUseCase(arg0, arg1);
  }
}
