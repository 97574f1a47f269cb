/*
 * Dagger factory for StoreCheckTransferredPackageResultUseCase, built from a TypedRepository;
 * HandleCheckTransferredPackageUseCaseFactory in this package takes this use case as its second
 * dependency.
 */
package app.di.factories2;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreCheckTransferredPackageResultUseCaseFactory implements Factory<StoreCheckTransferredPackageResultUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public StoreCheckTransferredPackageResultUseCaseFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static StoreCheckTransferredPackageResultUseCaseFactory create(Provider<TypedRepository> repositoryProvider) {
    return new StoreCheckTransferredPackageResultUseCaseFactory(repositoryProvider);
  }

  public static StoreCheckTransferredPackageResultUseCase newInstance(TypedRepository repository) {
    return new StoreCheckTransferredPackageResultUseCase(repository);
  }

  @Override
  public StoreCheckTransferredPackageResultUseCase get() {
    // Fetches the repository and wraps it in a new store use case on every call.
    return newInstance(repositoryProvider.get());
  }
}
