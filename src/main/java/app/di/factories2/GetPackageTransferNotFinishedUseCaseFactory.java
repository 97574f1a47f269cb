/*
 * Dagger factory that creates a GetPackageTransferNotFinishedUseCase, handing it the
 * TypedRepository that the injected provider supplies.
 */
package app.di.factories2;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPackageTransferNotFinishedUseCaseFactory implements Factory<GetPackageTransferNotFinishedUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public GetPackageTransferNotFinishedUseCaseFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetPackageTransferNotFinishedUseCaseFactory create(Provider<TypedRepository> repositoryProvider) {
    return new GetPackageTransferNotFinishedUseCaseFactory(repositoryProvider);
  }

  public static GetPackageTransferNotFinishedUseCase newInstance(TypedRepository repository) {
    return new GetPackageTransferNotFinishedUseCase(repository);
  }

  @Override
  public GetPackageTransferNotFinishedUseCase get() {
    // The provider is queried here rather than in the constructor, so the factory can be built
    // before any repository exists, and each call yields a new use case.
    return newInstance(repositoryProvider.get());
  }
}
