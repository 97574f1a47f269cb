/*
 * Dagger factory that builds a DeleteCheckInstalledPackageResultUseCase around a TypedRepository
 * taken from the injected provider.
 */
package app.firmware;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryBackedFactory implements Factory<DeleteCheckInstalledPackageResultUseCase> {
  private final Provider<TypedRepository> provider;

  public RepositoryBackedFactory(Provider<TypedRepository> provider) {
    this.provider = provider;
  }

  public static RepositoryBackedFactory create(Provider<TypedRepository> provider) {
    return new RepositoryBackedFactory(provider);
  }

  public static DeleteCheckInstalledPackageResultUseCase provide(TypedRepository repository) {
    return new DeleteCheckInstalledPackageResultUseCase(repository);
  }

  @Override
  public DeleteCheckInstalledPackageResultUseCase get() {
    // The repository is resolved on every call and a new use case is constructed each time, so two
    // calls never return the same object from this factory.
    return provide(provider.get());
  }
}
