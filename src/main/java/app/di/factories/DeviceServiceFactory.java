/*
 * Dagger factory for IsUpdateCheckInProgressUseCase. Despite their names, repositoryProvider
 * supplies the FotaSession and configProvider supplies the ThrowableMapper. Both are read on each
 * get and passed in that order to newInstance.
 */
package app.di.factories;

import app.di.controller.FotaSession;

import dagger.internal.Factory;

import app.errors.ThrowableMapper;

import javax.inject.Provider;

public final class DeviceServiceFactory implements Factory<IsUpdateCheckInProgressUseCase> {
  private final Provider<FotaSession> repositoryProvider;

  private final Provider<ThrowableMapper> configProvider;

  public DeviceServiceFactory(Provider<FotaSession> repositoryProvider,
      Provider<ThrowableMapper> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public IsUpdateCheckInProgressUseCase get() {
    // Argument order must stay session first, then mapper, to match the use case's constructor.
    return newInstance(repositoryProvider.get(), configProvider.get());
  }

  public static DeviceServiceFactory create(Provider<FotaSession> repositoryProvider,
      Provider<ThrowableMapper> configProvider) {
    return new DeviceServiceFactory(repositoryProvider, configProvider);
  }

  public static IsUpdateCheckInProgressUseCase newInstance(FotaSession repository,
      ThrowableMapper config) {
    return new IsUpdateCheckInProgressUseCase(repository, config);
  }
}
