/*
 * Dagger factory that builds a FakeAuthenticator from a KeyedRepository provider and resolves the
 * repository each time get() is called.
 */
package app.syvador.factory;

import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements Factory<FakeAuthenticator> {
  private final Provider<KeyedRepository> repositoryProvider;

  public RepositoryProviderFactory(Provider<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FakeAuthenticator get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryProviderFactory create(Provider<KeyedRepository> repositoryProvider) {
    return new RepositoryProviderFactory(repositoryProvider);
  }

  /**
   * Passes the resolved repository straight to the FakeAuthenticator constructor.
   */
  public static FakeAuthenticator newInstance(KeyedRepository repository) {
    return new FakeAuthenticator(repository);
  }
}
