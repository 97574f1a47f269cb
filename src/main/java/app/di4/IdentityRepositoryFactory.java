/*
 * Supplies the TypedRepository binding from an IdentityDBFlowRepository via
 * RepositoryBindingsModule.asIdentityRepository. The same source type also backs the KeyedReader
 * binding in IdentityDetailsRepositoryFactory, through a different module method. get resolves the
 * Provider on each call.
 */
package app.di4;

import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.repository.dbflow.identity.IdentityDBFlowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdentityRepositoryFactory implements Factory<TypedRepository> {
  private final Provider<IdentityDBFlowRepository> provider;

  public IdentityRepositoryFactory(Provider<IdentityDBFlowRepository> provider) {
    this.provider = provider;
  }

  public static IdentityRepositoryFactory create(Provider<IdentityDBFlowRepository> provider) {
    return new IdentityRepositoryFactory(provider);
  }

  public static TypedRepository provideIdentityRepository(
      IdentityDBFlowRepository identityDBFlowRepository) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        RepositoryBindingsModule.asIdentityRepository(identityDBFlowRepository));
  }

  @Override
  public TypedRepository get() {
    return provideIdentityRepository(provider.get());
  }
}
