/*
 * Dagger Factory for PumpConnectionStateUseCase, built from a WaitForPumpConnectionUseCase and a
 * CheckConnectionWithPumpUseCase, the types that WaitForPumpConnectionUseCaseFactory and
 * CheckConnectionWithPumpUseCaseFactory construct. get() resolves both on each call and returns a
 * new use case; create() wraps the providers, and newInstance() takes the two use cases directly.
 */
package app.injection.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PumpConnectionStateUseCaseFactory implements Factory<PumpConnectionStateUseCase> {
  private final Provider<WaitForPumpConnectionUseCase> sourceProvider;

  private final Provider<CheckConnectionWithPumpUseCase> secondProvider;

  public PumpConnectionStateUseCaseFactory(Provider<WaitForPumpConnectionUseCase> sourceProvider,
      Provider<CheckConnectionWithPumpUseCase> secondProvider) {
    this.sourceProvider = sourceProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public PumpConnectionStateUseCase get() {
    // The waiting use case goes first and the checking one second, matching the constructor.
    return new PumpConnectionStateUseCase(sourceProvider.get(), secondProvider.get());
  }

  public static PumpConnectionStateUseCaseFactory create(
      Provider<WaitForPumpConnectionUseCase> sourceProvider,
      Provider<CheckConnectionWithPumpUseCase> secondProvider) {
    return new PumpConnectionStateUseCaseFactory(sourceProvider, secondProvider);
  }

  /** Proxies {@link PumpConnectionStateUseCase#<init>}. */
  public static PumpConnectionStateUseCase newInstance(
      WaitForPumpConnectionUseCase arg0, CheckConnectionWithPumpUseCase arg1) {
    return new PumpConnectionStateUseCase(arg0, arg1);
  }
}
