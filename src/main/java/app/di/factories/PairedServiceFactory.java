package app.di.factories;

import app.di.controller.FotaSession;

import ej.d_2;

import app.errors.ThrowableMapper;

import ik.a_2;

/**
 * Builds IsUpdateCheckOrDownloadingToPumpInProgressUseCase. Each get() fetches both dependencies
 * and creates a new instance, so nothing is cached here.
 */
public final class PairedServiceFactory implements d_2<IsUpdateCheckOrDownloadingToPumpInProgressUseCase> {
  private final a_2<FotaSession> repositoryProvider;

  private final a_2<ThrowableMapper> configProvider;

  public PairedServiceFactory(a_2<FotaSession> repositoryProvider,
      a_2<ThrowableMapper> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public IsUpdateCheckOrDownloadingToPumpInProgressUseCase get() {
    return newInstance(repositoryProvider.get(), configProvider.get());
  }

  public static PairedServiceFactory create(a_2<FotaSession> repositoryProvider,
      a_2<ThrowableMapper> configProvider) {
    return new PairedServiceFactory(repositoryProvider, configProvider);
  }

  /**
   * Lets callers build the use case directly when both dependencies are already at hand.
   */
  public static IsUpdateCheckOrDownloadingToPumpInProgressUseCase newInstance(
      FotaSession repository, ThrowableMapper config) {
    return new IsUpdateCheckOrDownloadingToPumpInProgressUseCase(repository, config);
  }
}
