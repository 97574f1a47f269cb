/*
 * Dagger factory for SimulatedUserConsentManager, adding a TypedRepository provider to the two
 * that the default manager needs. get() pulls from all three providers and constructs a new
 * manager on each call.
 */
package consent;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SimulatedUserConsentManagerFactory implements Factory<SimulatedUserConsentManager> {
  private final Provider<KeyedRepository> repositoryProvider;

  private final Provider<BackendApi2> backendProvider;

  private final Provider<TypedRepository> storeProvider;

  public SimulatedUserConsentManagerFactory(Provider<KeyedRepository> repositoryProvider,
      Provider<BackendApi2> backendProvider, Provider<TypedRepository> storeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.backendProvider = backendProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public SimulatedUserConsentManager get() {
    return newInstance(repositoryProvider.get(), backendProvider.get(), storeProvider.get());
  }

  public static SimulatedUserConsentManagerFactory create(Provider<KeyedRepository> repositoryProvider,
      Provider<BackendApi2> backendProvider, Provider<TypedRepository> storeProvider) {
    return new SimulatedUserConsentManagerFactory(repositoryProvider, backendProvider, storeProvider);
  }

  /**
   * Public route to the package-private constructor; the arguments are passed through in the same
   * order.
   */
  public static SimulatedUserConsentManager newInstance(KeyedRepository repository, BackendApi2 backend,
      TypedRepository store) {
    return new SimulatedUserConsentManager(repository, backend, store);
  }
}
