package app.injection.factories;

import ej.d_2;

import ik.a_2;

/**
 * Builds PumpConnectionStateUseCase from two sources. Argument order is
 * WaitForPumpConnectionUseCase first and CheckConnectionWithPumpUseCase second, matching the use
 * case's constructor.
 */
public final class PumpConnectionStateUseCaseFactory implements d_2<PumpConnectionStateUseCase> {
  private final a_2<WaitForPumpConnectionUseCase> sourceProvider;

  private final a_2<CheckConnectionWithPumpUseCase> secondProvider;

  public PumpConnectionStateUseCaseFactory(a_2<WaitForPumpConnectionUseCase> sourceProvider,
      a_2<CheckConnectionWithPumpUseCase> secondProvider) {
    this.sourceProvider = sourceProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public PumpConnectionStateUseCase get() {
    // A fresh use case on every call, with both sources read again each time.
    return new PumpConnectionStateUseCase(sourceProvider.get(), secondProvider.get());
  }

  public static PumpConnectionStateUseCaseFactory create(
      a_2<WaitForPumpConnectionUseCase> sourceProvider,
      a_2<CheckConnectionWithPumpUseCase> secondProvider) {
    return new PumpConnectionStateUseCaseFactory(sourceProvider, secondProvider);
  }

  /** Proxies {@link PumpConnectionStateUseCase#<init>}. */
  public static PumpConnectionStateUseCase newInstance(
      WaitForPumpConnectionUseCase arg0, CheckConnectionWithPumpUseCase arg1) {
    return new PumpConnectionStateUseCase(arg0, arg1);
  }
}
