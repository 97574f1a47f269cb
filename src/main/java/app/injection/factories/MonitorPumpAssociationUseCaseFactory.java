package app.injection.factories;

import config.ConfigHolder;

import ej.d_2;

import ik.a_2;

import app.errors.ThrowableMapper;

/**
 * Creates MonitorPumpAssociationUseCase with ConfigHolder first and ThrowableMapper second,
 * matching the constructor's order.
 */
public final class MonitorPumpAssociationUseCaseFactory implements d_2<MonitorPumpAssociationUseCase> {
  private final a_2<ConfigHolder> provider;

  private final a_2<ThrowableMapper> secondProvider;

  public MonitorPumpAssociationUseCaseFactory(a_2<ConfigHolder> provider,
      a_2<ThrowableMapper> secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public MonitorPumpAssociationUseCase get() {
    // Nothing is cached: each call yields a new use case from freshly read sources.
    return new MonitorPumpAssociationUseCase(provider.get(), secondProvider.get());
  }

  public static MonitorPumpAssociationUseCaseFactory create(
      a_2<ConfigHolder> provider,
      a_2<ThrowableMapper> secondProvider) {
    return new MonitorPumpAssociationUseCaseFactory(provider, secondProvider);
  }

  /** Proxies {@link MonitorPumpAssociationUseCase#<init>}. */
  public static MonitorPumpAssociationUseCase newInstance(ConfigHolder arg0,
      ThrowableMapper arg1) {
    return new MonitorPumpAssociationUseCase(arg0, arg1);
  }
}
