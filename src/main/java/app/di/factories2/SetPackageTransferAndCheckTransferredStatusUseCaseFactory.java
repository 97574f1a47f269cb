/*
 * Dagger factory constructing SetPackageTransferAndCheckTransferredStatusUseCase from a
 * TypedRepository; in this package that use case is an input to both
 * HandleCheckTransferredPackageUseCaseFactory and StartTransferPackageUseCaseFactory.
 */
package app.di.factories2;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPackageTransferAndCheckTransferredStatusUseCaseFactory implements Factory<SetPackageTransferAndCheckTransferredStatusUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public SetPackageTransferAndCheckTransferredStatusUseCaseFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SetPackageTransferAndCheckTransferredStatusUseCaseFactory create(Provider<TypedRepository> repositoryProvider) {
    return new SetPackageTransferAndCheckTransferredStatusUseCaseFactory(repositoryProvider);
  }

  public static SetPackageTransferAndCheckTransferredStatusUseCase newInstance(
      TypedRepository repository) {
    return new SetPackageTransferAndCheckTransferredStatusUseCase(repository);
  }

  @Override
  public SetPackageTransferAndCheckTransferredStatusUseCase get() {
    // Consumers that each call get receive distinct status use case objects, sharing only what the
    // repository provider returns.
    return newInstance(repositoryProvider.get());
  }
}
