package app.injection.factories;

import config.ConfigHolder;

import ej.d_2;

import ik.a_2;

/**
 * Builds a new WaitForPumpConnectionUseCase on every get() call. ConfigHolder is read from the
 * held source each time.
 */
public final class WaitForPumpConnectionUseCaseFactory implements d_2<WaitForPumpConnectionUseCase> {
  private final a_2<ConfigHolder> provider;

  public WaitForPumpConnectionUseCaseFactory(a_2<ConfigHolder> provider) {
    this.provider = provider;
  }

  @Override
  public WaitForPumpConnectionUseCase get() {
    return new WaitForPumpConnectionUseCase(provider.get());
  }

  public static WaitForPumpConnectionUseCaseFactory create(
      a_2<ConfigHolder> provider) {
    return new WaitForPumpConnectionUseCaseFactory(provider);
  }

  /** Proxies {@link WaitForPumpConnectionUseCase#<init>}. */
  public static WaitForPumpConnectionUseCase newInstance(ConfigHolder arg0) {
    // Skips the source and uses the given ConfigHolder directly.
    return new WaitForPumpConnectionUseCase(arg0);
  }
}
