package app.solvavo;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

import app.errors.ThrowableMapper;

public final class PumpDataFactory implements d_2<SetSelectedSolvaVoUseCase> {
  private final a_2<TypedRepository> repositoryProvider;

  private final a_2<ThrowableMapper> deviceInfoProvider;

  public PumpDataFactory(a_2<TypedRepository> repositoryProvider, a_2<ThrowableMapper> deviceInfoProvider) {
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

  public static PumpDataFactory of(a_2<TypedRepository> repositoryProvider,
          a_2<ThrowableMapper> deviceInfoProvider) {
    return new PumpDataFactory(repositoryProvider, deviceInfoProvider);
  }

  /**
   * The arguments go to the constructor in this order: repository first, then mapper.
   */
  public static SetSelectedSolvaVoUseCase newInstance(TypedRepository repository,
          ThrowableMapper deviceInfoProvider) {
    return new SetSelectedSolvaVoUseCase(repository, deviceInfoProvider);
  }
}
