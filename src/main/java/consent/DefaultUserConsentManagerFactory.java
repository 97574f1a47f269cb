package consent;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.KeyedRepository;

import ej.d_2;
import ik.a_2;

/**
 * Each get() constructs a new manager from the two providers, so this factory never shares an
 * instance.
 */
public final class DefaultUserConsentManagerFactory implements d_2<DefaultUserConsentManager> {
  private final a_2<KeyedRepository> repositoryProvider;

  private final a_2<BackendApi2> backendProvider;

  public DefaultUserConsentManagerFactory(a_2<KeyedRepository> repositoryProvider,
      a_2<BackendApi2> backendProvider) {
    this.repositoryProvider = repositoryProvider;
    this.backendProvider = backendProvider;
  }

  @Override
  public DefaultUserConsentManager get() {
    return newInstance(repositoryProvider.get(), backendProvider.get());
  }

  public static DefaultUserConsentManagerFactory create(a_2<KeyedRepository> repositoryProvider,
      a_2<BackendApi2> backendProvider) {
    return new DefaultUserConsentManagerFactory(repositoryProvider, backendProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static DefaultUserConsentManager newInstance(KeyedRepository repository, BackendApi2 backend) {
    return new DefaultUserConsentManager(repository, backend);
  }
}
