package app.injection.factories;

import config.ConfigHolder;

import ej.d_2;

import ik.a_2;

/**
 * Builds a new CancelPumpAssociationUseCase on every get() call. ConfigHolder is read from the
 * held source each time, and nothing is cached.
 */
public final class CancelPumpAssociationUseCaseFactory implements d_2<CancelPumpAssociationUseCase> {
  private final a_2<ConfigHolder> provider;

  public CancelPumpAssociationUseCaseFactory(a_2<ConfigHolder> provider) {
    this.provider = provider;
  }

  @Override
  public CancelPumpAssociationUseCase get() {
    return new CancelPumpAssociationUseCase(provider.get());
  }

  public static CancelPumpAssociationUseCaseFactory create(
      a_2<ConfigHolder> provider) {
    return new CancelPumpAssociationUseCaseFactory(provider);
  }

  /** Proxies {@link CancelPumpAssociationUseCase#<init>}. */
  public static CancelPumpAssociationUseCase newInstance(ConfigHolder arg0) {
    // Skips the source and uses the given ConfigHolder directly.
    return new CancelPumpAssociationUseCase(arg0);
  }
}
