/*
 * Dagger factory that builds a UserCacheCleaner from a TypedRepository and a KeyedRepository. get
 * reads both providers and hands their values to newInstance, which calls the package-private
 * constructor. create only wraps the two providers and reads neither of them.
 */
package app.appstatus;

import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

public final class UserCacheCleanerFactory implements dagger.internal.Factory<UserCacheCleaner> {
  private final javax.inject.Provider<TypedRepository> repositoryProvider;

  private final javax.inject.Provider<KeyedRepository> preferencesProvider;

  public UserCacheCleanerFactory(javax.inject.Provider<TypedRepository> repositoryProvider,
      javax.inject.Provider<KeyedRepository> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserCacheCleaner get() {
    // Both providers are read on every call and nothing is cached, so each get returns a new
    // cleaner. Whether the repositories behind it are shared depends on how the providers are
    // scoped.
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }

  public static UserCacheCleanerFactory create(javax.inject.Provider<TypedRepository> repositoryProvider,
      javax.inject.Provider<KeyedRepository> preferencesProvider) {
    return new UserCacheCleanerFactory(repositoryProvider, preferencesProvider);
  }

  public static UserCacheCleaner newInstance(TypedRepository repository,
      KeyedRepository preferences) {
    return new UserCacheCleaner(repository, preferences);
  }
}
