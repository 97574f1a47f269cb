package app.syvador.factory;

import com.pririrex.minimed.data.repository.KeyedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Resolves the repository on every call, so each get() returns a new FakeAuthenticator.
 */
public final class RepositoryProviderFactory implements d_2<FakeAuthenticator> {
  private final a_2<KeyedRepository> repositoryProvider;

  public RepositoryProviderFactory(a_2<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FakeAuthenticator get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryProviderFactory create(a_2<KeyedRepository> repositoryProvider) {
    return new RepositoryProviderFactory(repositoryProvider);
  }

  /**
   * Builds directly from a ready repository without going through a provider.
   */
  public static FakeAuthenticator newInstance(KeyedRepository repository) {
    return new FakeAuthenticator(repository);
  }
}
