package app.solvavo;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

import app.errors.ThrowableMapper;

public final class PumpRepositoryFactory implements d_2<GetSelectedSolvaVoUseCase> {
  private final a_2<TypedRepository> repositoryProvider;

  private final a_2<ThrowableMapper> deviceInfoProvider;

  public PumpRepositoryFactory(a_2<TypedRepository> repositoryProvider, a_2<ThrowableMapper> deviceInfoProvider) {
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

  public static PumpRepositoryFactory of(a_2<TypedRepository> repositoryProvider,
      a_2<ThrowableMapper> deviceInfoProvider) {
    return new PumpRepositoryFactory(repositoryProvider, deviceInfoProvider);
  }

  /**
   * The arguments go to the constructor in this order: repository first, then mapper.
   */
  public static GetSelectedSolvaVoUseCase newInstance(TypedRepository repository,
      ThrowableMapper deviceInfoProvider) {
    return new GetSelectedSolvaVoUseCase(repository, deviceInfoProvider);
  }
}
