/*
 * Dagger factory for IsUpdateCheckOrDownloadingToPumpInProgressUseCase. repositoryProvider yields
 * the FotaSession and configProvider yields the ThrowableMapper. Each get reads both providers and
 * builds a new use case through newInstance.
 */
package app.di.factories;

import app.di.controller.FotaSession;

import dagger.internal.Factory;

import app.errors.ThrowableMapper;

import javax.inject.Provider;

public final class PairedServiceFactory implements Factory<IsUpdateCheckOrDownloadingToPumpInProgressUseCase> {
  private final Provider<FotaSession> repositoryProvider;

  private final Provider<ThrowableMapper> configProvider;

  public PairedServiceFactory(Provider<FotaSession> repositoryProvider,
      Provider<ThrowableMapper> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public IsUpdateCheckOrDownloadingToPumpInProgressUseCase get() {
    // The session is passed first and the mapper second, the order the use case's constructor
    // takes them in.
    return newInstance(repositoryProvider.get(), configProvider.get());
  }

  public static PairedServiceFactory create(Provider<FotaSession> repositoryProvider,
      Provider<ThrowableMapper> configProvider) {
    return new PairedServiceFactory(repositoryProvider, configProvider);
  }

  public static IsUpdateCheckOrDownloadingToPumpInProgressUseCase newInstance(
      FotaSession repository, ThrowableMapper config) {
    return new IsUpdateCheckOrDownloadingToPumpInProgressUseCase(repository, config);
  }
}
