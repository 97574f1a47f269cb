package app.injection.factories;

import config.ConfigHolder;

import ej.d_2;

import ik.a_2;

import app.errors.ThrowableMapper;

/**
 * Creates GetAssociatedPumpInfoUseCase with ConfigHolder first and ThrowableMapper second,
 * matching the constructor's parameter order.
 */
public final class GetAssociatedPumpInfoUseCaseFactory implements d_2<GetAssociatedPumpInfoUseCase> {
  private final a_2<ConfigHolder> provider;

  private final a_2<ThrowableMapper> secondProvider;

  public GetAssociatedPumpInfoUseCaseFactory(a_2<ConfigHolder> provider,
      a_2<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public GetAssociatedPumpInfoUseCase get() {
    // Each call builds a new use case and reads both sources again.
    return new GetAssociatedPumpInfoUseCase(provider.get(), secondProvider.get());
  }

  public static GetAssociatedPumpInfoUseCaseFactory create(
      a_2<ConfigHolder> provider,
      a_2<ThrowableMapper> secondProvider) {
    return new GetAssociatedPumpInfoUseCaseFactory(provider, secondProvider);
  }

  /** Proxies {@link GetAssociatedPumpInfoUseCase#<init>}. */
  public static GetAssociatedPumpInfoUseCase newInstance(ConfigHolder arg0,
      ThrowableMapper arg1) {
    return new GetAssociatedPumpInfoUseCase(arg0, arg1);
  }
}
