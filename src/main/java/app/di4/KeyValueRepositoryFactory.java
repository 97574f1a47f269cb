package app.di4;

import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.dbflow.keyvalue.KeyValueDBFlowRepository;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Binds the key-value DBFlow store as a KeyedRepository. The provider is held unresolved until
 * get() is called.
 */
public final class KeyValueRepositoryFactory implements d_2<KeyedRepository> {
  private final a_2<KeyValueDBFlowRepository> provider;

  public KeyValueRepositoryFactory(a_2<KeyValueDBFlowRepository> provider) {
    this.provider = provider;
  }

  public static KeyValueRepositoryFactory create(a_2<KeyValueDBFlowRepository> provider) {
    return new KeyValueRepositoryFactory(provider);
  }

  /**
   * Static form that takes an already built DBFlow repository and skips the provider.
   */
  public static KeyedRepository provideKeyValueRepository(
      KeyValueDBFlowRepository keyValueDBFlowRepository) {
    return g_2.f(
        RepositoryBindingsModule.provideKeyValueRepository(keyValueDBFlowRepository));
  }

  @Override
  public KeyedRepository get() {
    // The provider is consulted on every call; this class caches nothing.
    return provideKeyValueRepository(provider.get());
  }
}
