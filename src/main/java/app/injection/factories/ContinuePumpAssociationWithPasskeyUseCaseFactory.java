package app.injection.factories;

import config.ConfigHolder;

import ej.d_2;

import ik.a_2;

/**
 * Builds a new ContinuePumpAssociationWithPasskeyUseCase on every get() call. ConfigHolder is read
 * from the held source each time, and no instance is kept.
 */
public final class ContinuePumpAssociationWithPasskeyUseCaseFactory implements d_2<ContinuePumpAssociationWithPasskeyUseCase> {
  private final a_2<ConfigHolder> provider;

  public ContinuePumpAssociationWithPasskeyUseCaseFactory(a_2<ConfigHolder> provider) {
    this.provider = provider;
  }

  @Override
  public ContinuePumpAssociationWithPasskeyUseCase get() {
    return new ContinuePumpAssociationWithPasskeyUseCase(provider.get());
  }

  public static ContinuePumpAssociationWithPasskeyUseCaseFactory create(
      a_2<ConfigHolder> provider) {
    return new ContinuePumpAssociationWithPasskeyUseCaseFactory(provider);
  }

  /** Proxies {@link ContinuePumpAssociationWithPasskeyUseCase#<init>}. */
  public static ContinuePumpAssociationWithPasskeyUseCase newInstance(ConfigHolder arg0) {
    // Skips the source and uses the given ConfigHolder directly.
    return new ContinuePumpAssociationWithPasskeyUseCase(arg0);
  }
}
