/*
 * Supplies the KeyedReader binding by passing an IdentityDBFlowRepository through
 * RepositoryBindingsModule.asAccountRepository. get resolves the held Provider on every call and
 * hands the result to the static provide method, which generated code can also call directly.
 */
package app.di4;

import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdentityDetailsRepositoryFactory implements Factory<KeyedReader> {
  private final Provider<IdentityDBFlowRepository> provider;

  public IdentityDetailsRepositoryFactory(Provider<IdentityDBFlowRepository> provider) {
    this.provider = provider;
  }

  public static IdentityDetailsRepositoryFactory create(
      Provider<IdentityDBFlowRepository> provider) {
    return new IdentityDetailsRepositoryFactory(provider);
  }

  public static KeyedReader provideIdentityDetailsRepository(
      IdentityDBFlowRepository identityDBFlowRepository) {
    // Throws NullPointerException if the module method returns null, rather than handing null on
    // to consumers.
    return Preconditions.checkNotNullFromProvides(
        RepositoryBindingsModule.asAccountRepository(identityDBFlowRepository));
  }

  @Override
  public KeyedReader get() {
    return provideIdentityDetailsRepository(provider.get());
  }
}
