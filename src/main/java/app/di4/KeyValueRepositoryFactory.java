/*
 * Supplies the KeyedRepository binding by passing a KeyValueDBFlowRepository through
 * RepositoryBindingsModule.asKeyValueRepository. The constructor only stores the Provider, which
 * is resolved in get once per call, so the returned instance follows that Provider's scoping.
 */
package app.di4;

import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeyValueRepositoryFactory implements Factory<KeyedRepository> {
  private final Provider<KeyValueDBFlowRepository> provider;

  public KeyValueRepositoryFactory(Provider<KeyValueDBFlowRepository> provider) {
    this.provider = provider;
  }

  public static KeyValueRepositoryFactory create(Provider<KeyValueDBFlowRepository> provider) {
    return new KeyValueRepositoryFactory(provider);
  }

  public static KeyedRepository provideKeyValueRepository(
      KeyValueDBFlowRepository keyValueDBFlowRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null for this
    // binding.
    return Preconditions.checkNotNullFromProvides(
        RepositoryBindingsModule.asKeyValueRepository(keyValueDBFlowRepository));
  }

  @Override
  public KeyedRepository get() {
    return provideKeyValueRepository(provider.get());
  }
}
