package app.appstatus;

import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

/**
 * Every get call reads both providers again and builds a new UserCacheCleaner.
 */
public final class UserCacheCleanerFactory implements ej.d_2<UserCacheCleaner> {
  private final ik.a_2<TypedRepository> repositoryProvider;

  private final ik.a_2<KeyedRepository> preferencesProvider;

  public UserCacheCleanerFactory(ik.a_2<TypedRepository> repositoryProvider,
      ik.a_2<KeyedRepository> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserCacheCleaner get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }

  public static UserCacheCleanerFactory create(ik.a_2<TypedRepository> repositoryProvider,
      ik.a_2<KeyedRepository> preferencesProvider) {
    return new UserCacheCleanerFactory(repositoryProvider, preferencesProvider);
  }

  /**
   * Goes through the package-private constructor, which takes the repository first and the
   * preferences second.
   */
  public static UserCacheCleaner newInstance(TypedRepository repository,
      KeyedRepository preferences) {
    return new UserCacheCleaner(repository, preferences);
  }
}
