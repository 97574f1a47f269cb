package app.di.factories2;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a DeleteCheckTransferredPackageResultUseCase, not a repository. The TypedRepository is its only dependency.
 */
public final class DataRepositoryFactory implements Factory<DeleteCheckTransferredPackageResultUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public DataRepositoryFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DataRepositoryFactory create(Provider<TypedRepository> repositoryProvider) {
    return new DataRepositoryFactory(repositoryProvider);
  }

  public static DeleteCheckTransferredPackageResultUseCase newInstance(TypedRepository repository) {
    return new DeleteCheckTransferredPackageResultUseCase(repository);
  }

  @Override
  public DeleteCheckTransferredPackageResultUseCase get() {
    // Builds a new DeleteCheckTransferredPackageResultUseCase per call from whatever the provider currently returns.
    return newInstance(repositoryProvider.get());
  }
}
