package app.di4;

import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Binds the identity DBFlow store as a TypedRepository. IdentityDetailsRepositoryFactory exposes
 * the same store type as a KeyedReader.
 */
public final class IdentityRepositoryFactory implements d_2<TypedRepository> {
  private final a_2<IdentityDBFlowRepository> provider;

  public IdentityRepositoryFactory(a_2<IdentityDBFlowRepository> provider) {
    this.provider = provider;
  }

  public static IdentityRepositoryFactory create(a_2<IdentityDBFlowRepository> provider) {
    return new IdentityRepositoryFactory(provider);
  }

  /**
   * Static form for callers that already hold the DBFlow repository.
   */
  public static TypedRepository provideIdentityRepository(
      IdentityDBFlowRepository identityDBFlowRepository) {
    return g_2.f(
        RepositoryBindingsModule.provideIdentityRepository(identityDBFlowRepository));
  }

  @Override
  public TypedRepository get() {
    // Resolves the provider on each call; nothing is cached here.
    return provideIdentityRepository(provider.get());
  }
}
