package consent;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;
import ik.a_2;

/**
 * Each get() constructs a new manager from the three providers, so this factory never shares an
 * instance.
 */
public final class SimulatedUserConsentManagerFactory implements d_2<SimulatedUserConsentManager> {
  private final a_2<KeyedRepository> repositoryProvider;

  private final a_2<BackendApi2> backendProvider;

  private final a_2<TypedRepository> storeProvider;

  public SimulatedUserConsentManagerFactory(a_2<KeyedRepository> repositoryProvider,
      a_2<BackendApi2> backendProvider, a_2<TypedRepository> storeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.backendProvider = backendProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public SimulatedUserConsentManager get() {
    return newInstance(repositoryProvider.get(), backendProvider.get(), storeProvider.get());
  }

  public static SimulatedUserConsentManagerFactory create(a_2<KeyedRepository> repositoryProvider,
      a_2<BackendApi2> backendProvider, a_2<TypedRepository> storeProvider) {
    return new SimulatedUserConsentManagerFactory(repositoryProvider, backendProvider, storeProvider);
  }

  /**
   * Direct construction for callers that already hold all three dependencies.
   */
  public static SimulatedUserConsentManager newInstance(KeyedRepository repository, BackendApi2 backend,
      TypedRepository store) {
    return new SimulatedUserConsentManager(repository, backend, store);
  }
}
