package app.injection.factories;

import config.ConfigHolder;

import ej.d_2;

import ik.a_2;

import app.errors.ThrowableMapper;

/**
 * Creates IsPumpAssociatedUseCase with ConfigHolder first and ThrowableMapper second, matching the
 * constructor's parameter order.
 */
public final class IsPumpAssociatedUseCaseFactory implements d_2<IsPumpAssociatedUseCase> {
  private final a_2<ConfigHolder> provider;

  private final a_2<ThrowableMapper> secondProvider;

  public IsPumpAssociatedUseCaseFactory(a_2<ConfigHolder> provider,
      a_2<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public IsPumpAssociatedUseCase get() {
    // Each call builds a new use case and reads both sources again.
    return new IsPumpAssociatedUseCase(provider.get(), secondProvider.get());
  }

  public static IsPumpAssociatedUseCaseFactory create(
      a_2<ConfigHolder> provider,
      a_2<ThrowableMapper> secondProvider) {
    return new IsPumpAssociatedUseCaseFactory(provider, secondProvider);
  }

  /** Proxies {@link IsPumpAssociatedUseCase#<init>}. */
  public static IsPumpAssociatedUseCase newInstance(ConfigHolder arg0,
      ThrowableMapper arg1) {
    return new IsPumpAssociatedUseCase(arg0, arg1);
  }
}
