package app.di.factories;

import app.di.controller.FotaSession;

import ej.d_2;

import app.errors.ThrowableMapper;

import ik.a_2;

/**
 * Builds IsUpdateCheckInProgressUseCase. Each get() fetches the FotaSession and the
 * ThrowableMapper and returns a new instance.
 */
public final class DeviceServiceFactory implements d_2<IsUpdateCheckInProgressUseCase> {
  private final a_2<FotaSession> repositoryProvider;

  private final a_2<ThrowableMapper> configProvider;

  public DeviceServiceFactory(a_2<FotaSession> repositoryProvider,
      a_2<ThrowableMapper> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public IsUpdateCheckInProgressUseCase get() {
    return newInstance(repositoryProvider.get(), configProvider.get());
  }

  public static DeviceServiceFactory create(a_2<FotaSession> repositoryProvider,
      a_2<ThrowableMapper> configProvider) {
    return new DeviceServiceFactory(repositoryProvider, configProvider);
  }

  /**
   * Builds the use case directly when the session and the mapper are already at hand.
   */
  public static IsUpdateCheckInProgressUseCase newInstance(FotaSession repository,
      ThrowableMapper config) {
    return new IsUpdateCheckInProgressUseCase(repository, config);
  }
}
