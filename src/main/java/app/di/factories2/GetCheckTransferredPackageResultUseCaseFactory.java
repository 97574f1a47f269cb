/*
 * Dagger factory building GetCheckTransferredPackageResultUseCase from a TypedRepository provider;
 * create wraps the provider, newInstance builds directly from a repository, and get combines both.
 */
package app.di.factories2;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCheckTransferredPackageResultUseCaseFactory implements Factory<GetCheckTransferredPackageResultUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public GetCheckTransferredPackageResultUseCaseFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetCheckTransferredPackageResultUseCaseFactory create(Provider<TypedRepository> repositoryProvider) {
    return new GetCheckTransferredPackageResultUseCaseFactory(repositoryProvider);
  }

  public static GetCheckTransferredPackageResultUseCase newInstance(TypedRepository repository) {
    return new GetCheckTransferredPackageResultUseCase(repository);
  }

  @Override
  public GetCheckTransferredPackageResultUseCase get() {
    // A new use case is built on every call, so each caller keeps its own instance while the
    // repository comes from whatever the provider returns.
    return newInstance(repositoryProvider.get());
  }
}
