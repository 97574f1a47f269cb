/*
 * Dagger factory that builds a DeletePackageTransferStatusUseCase around a TypedRepository taken
 * from the injected provider.
 */
package app.di.factories2;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeletePackageTransferStatusUseCaseFactory implements Factory<DeletePackageTransferStatusUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public DeletePackageTransferStatusUseCaseFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DeletePackageTransferStatusUseCaseFactory create(Provider<TypedRepository> repositoryProvider) {
    return new DeletePackageTransferStatusUseCaseFactory(repositoryProvider);
  }

  public static DeletePackageTransferStatusUseCase newInstance(TypedRepository repository) {
    return new DeletePackageTransferStatusUseCase(repository);
  }

  @Override
  public DeletePackageTransferStatusUseCase get() {
    // Each call constructs a fresh use case; the repository is fetched from the provider at that
    // moment, so whether it is shared depends on what the provider returns.
    return newInstance(repositoryProvider.get());
  }
}
