/*
 * Dagger factory that builds a DefaultUserConsentManager from a KeyedRepository provider and a
 * BackendApi2 provider. get() asks each provider for a value and constructs a new manager on every
 * call, caching nothing.
 */
package consent;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultUserConsentManagerFactory implements Factory<DefaultUserConsentManager> {
  private final Provider<KeyedRepository> repositoryProvider;

  private final Provider<BackendApi2> backendProvider;

  public DefaultUserConsentManagerFactory(Provider<KeyedRepository> repositoryProvider,
      Provider<BackendApi2> backendProvider) {
    this.repositoryProvider = repositoryProvider;
    this.backendProvider = backendProvider;
  }

  @Override
  public DefaultUserConsentManager get() {
    return newInstance(repositoryProvider.get(), backendProvider.get());
  }

  public static DefaultUserConsentManagerFactory create(Provider<KeyedRepository> repositoryProvider,
      Provider<BackendApi2> backendProvider) {
    return new DefaultUserConsentManagerFactory(repositoryProvider, backendProvider);
  }

  /**
   * Public entry point for construction, since the manager's constructor is package-private.
   */
  public static DefaultUserConsentManager newInstance(KeyedRepository repository, BackendApi2 backend) {
    return new DefaultUserConsentManager(repository, backend);
  }
}
