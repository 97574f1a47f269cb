package app.injection.factories;

import config.ConfigHolder;

import ej.d_2;

import ik.a_2;

/**
 * Builds a new CheckConnectionWithPumpUseCase on every get() call. ConfigHolder is read from the
 * held source each time.
 */
public final class CheckConnectionWithPumpUseCaseFactory implements d_2<CheckConnectionWithPumpUseCase> {
  private final a_2<ConfigHolder> provider;

  public CheckConnectionWithPumpUseCaseFactory(a_2<ConfigHolder> provider) {
    this.provider = provider;
  }

  @Override
  public CheckConnectionWithPumpUseCase get() {
    return new CheckConnectionWithPumpUseCase(provider.get());
  }

  public static CheckConnectionWithPumpUseCaseFactory create(
      a_2<ConfigHolder> provider) {
    return new CheckConnectionWithPumpUseCaseFactory(provider);
  }

  /** Proxies {@link CheckConnectionWithPumpUseCase#<init>}. */
  public static CheckConnectionWithPumpUseCase newInstance(ConfigHolder arg0) {
    // Skips the source and uses the given ConfigHolder directly.
    return new CheckConnectionWithPumpUseCase(arg0);
  }
}
