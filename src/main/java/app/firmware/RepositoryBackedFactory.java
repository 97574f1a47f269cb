package app.firmware;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

public final class RepositoryBackedFactory implements d_2<DeleteCheckInstalledPackageResultUseCase> {
  private final a_2<TypedRepository> provider;

  public RepositoryBackedFactory(a_2<TypedRepository> provider) {
    this.provider = provider;
  }

  public static RepositoryBackedFactory create(a_2<TypedRepository> provider) {
    return new RepositoryBackedFactory(provider);
  }

  /**
   * Static so a caller with a repository can build the use case directly.
   */
  public static DeleteCheckInstalledPackageResultUseCase provide(TypedRepository repository) {
    return new DeleteCheckInstalledPackageResultUseCase(repository);
  }

  @Override
  public DeleteCheckInstalledPackageResultUseCase get() {
    // The repository is fetched from the provider on each call, so the binding decides whether
    // instances are shared.
    return provide(provider.get());
  }
}
