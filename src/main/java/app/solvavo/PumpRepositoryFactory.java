/*
 * Builds GetSelectedSolvaVoUseCase from a TypedRepository and a ThrowableMapper, each taken from
 * its Provider when get runs, not when the factory is made.
 */
package app.solvavo;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.errors.ThrowableMapper;

public final class PumpRepositoryFactory implements Factory<GetSelectedSolvaVoUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<ThrowableMapper> deviceInfoProvider;

  /**
   * Stores the two providers untouched; no value is fetched here.
   */
  public PumpRepositoryFactory(Provider<TypedRepository> repositoryProvider, Provider<ThrowableMapper> deviceInfoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Each call reads both fields again and builds a new GetSelectedSolvaVoUseCase. The field named
   * deviceInfoProvider carries the ThrowableMapper argument.
   */
  @Override
  public GetSelectedSolvaVoUseCase get() {
    return newInstance(repositoryProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Same as calling the constructor; the providers stay unused until get.
   */
  public static PumpRepositoryFactory of(Provider<TypedRepository> repositoryProvider,
      Provider<ThrowableMapper> deviceInfoProvider) {
    return new PumpRepositoryFactory(repositoryProvider, deviceInfoProvider);
  }

  /**
   * Takes values that are already resolved, so the use case can be built without any Provider. get
   * routes through here too.
   */
  public static GetSelectedSolvaVoUseCase newInstance(TypedRepository repository,
      ThrowableMapper deviceInfoProvider) {
    return new GetSelectedSolvaVoUseCase(repository, deviceInfoProvider);
  }
}
