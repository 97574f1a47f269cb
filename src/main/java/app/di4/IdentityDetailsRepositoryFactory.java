package app.di4;

import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Read-side view of the identity DBFlow store, typed as KeyedReader. IdentityRepositoryFactory
 * binds the same store type as a TypedRepository.
 */
public final class IdentityDetailsRepositoryFactory implements d_2<KeyedReader> {
  private final a_2<IdentityDBFlowRepository> provider;

  public IdentityDetailsRepositoryFactory(a_2<IdentityDBFlowRepository> provider) {
    this.provider = provider;
  }

  public static IdentityDetailsRepositoryFactory create(
      a_2<IdentityDBFlowRepository> provider) {
    return new IdentityDetailsRepositoryFactory(provider);
  }

  /**
   * Static form that accepts an already resolved DBFlow repository.
   */
  public static KeyedReader provideIdentityDetailsRepository(
      IdentityDBFlowRepository identityDBFlowRepository) {
    return g_2.f(
        RepositoryBindingsModule.provideIdentityDetailsRepository(identityDBFlowRepository));
  }

  @Override
  public KeyedReader get() {
    // The provider is consulted on every call; nothing is cached.
    return provideIdentityDetailsRepository(provider.get());
  }
}
