/*
 * Builds SetSelectedSolvaVoUseCase from a TypedRepository and a ThrowableMapper, each taken from
 * its own Provider when get runs.
 */
package app.solvavo;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.errors.ThrowableMapper;

public final class PumpDataFactory implements Factory<SetSelectedSolvaVoUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<ThrowableMapper> deviceInfoProvider;

  /**
   * Only stores the providers; neither is called until get.
   */
  public PumpDataFactory(Provider<TypedRepository> repositoryProvider, Provider<ThrowableMapper> deviceInfoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Each call reads both fields again and builds a new SetSelectedSolvaVoUseCase. The field named
   * deviceInfoProvider carries the ThrowableMapper argument.
   */
  @Override
  public SetSelectedSolvaVoUseCase get() {
    return newInstance(repositoryProvider.get(), deviceInfoProvider.get());
  }

  /**
   * Static counterpart of the constructor; it wraps the providers without calling them.
   */
  public static PumpDataFactory of(Provider<TypedRepository> repositoryProvider,
          Provider<ThrowableMapper> deviceInfoProvider) {
    return new PumpDataFactory(repositoryProvider, deviceInfoProvider);
  }

  /**
   * Builds directly from ready values, skipping the providers; get uses it, so both paths
   * construct the use case the same way.
   */
  public static SetSelectedSolvaVoUseCase newInstance(TypedRepository repository,
          ThrowableMapper deviceInfoProvider) {
    return new SetSelectedSolvaVoUseCase(repository, deviceInfoProvider);
  }
}
