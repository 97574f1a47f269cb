/*
 * Dagger factory that builds an AppStatusManagerImpl from a TypedRepository. get reads the
 * repository from its provider and passes it to newInstance, which calls the package-private
 * constructor.
 */
package app.appstatus;

import com.pririrex.minimed.data.repository.TypedRepository;

public final class AppStatusManagerFactory implements dagger.internal.Factory<AppStatusManagerImpl> {
  private final javax.inject.Provider<TypedRepository> repositoryProvider;

  public AppStatusManagerFactory(javax.inject.Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppStatusManagerImpl get() {
    // Nothing is cached here, so each get call builds a new manager with its own subjects and
    // subscriptions.
    return newInstance(repositoryProvider.get());
  }

  public static AppStatusManagerFactory create(javax.inject.Provider<TypedRepository> repositoryProvider) {
    return new AppStatusManagerFactory(repositoryProvider);
  }

  public static AppStatusManagerImpl newInstance(TypedRepository repository) {
    return new AppStatusManagerImpl(repository);
  }
}
