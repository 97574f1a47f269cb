/*
 * Supplies GdprUrlBuilder from a KeyedRepository and an EnvironmentInfoProvider. It resolves both
 * on each get() and passes them to ServiceModule.newModelRepository, which constructs a new
 * builder.
 */
package app.di3;

import com.pririrex.minimed.data.repository.KeyedRepository;

import app.platform.EnvironmentInfoProvider;
import gdpr.GdprUrlBuilder;

public final class ModelRepositoryFactory implements dagger.internal.Factory<GdprUrlBuilder> {
  private final javax.inject.Provider<KeyedRepository> repositoryProvider;

  private final javax.inject.Provider<EnvironmentInfoProvider> engineProvider;

  public ModelRepositoryFactory(javax.inject.Provider<KeyedRepository> repositoryProvider,
      javax.inject.Provider<EnvironmentInfoProvider> engineProvider) {
    this.repositoryProvider = repositoryProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public GdprUrlBuilder get() {
    return provideModelRepository(repositoryProvider.get(), engineProvider.get());
  }

  public static ModelRepositoryFactory create(javax.inject.Provider<KeyedRepository> repositoryProvider,
      javax.inject.Provider<EnvironmentInfoProvider> engineProvider) {
    return new ModelRepositoryFactory(repositoryProvider, engineProvider);
  }

  public static GdprUrlBuilder provideModelRepository(KeyedRepository repositoryProvider,
      EnvironmentInfoProvider engineProvider) {
    // The repository is passed first and the environment second. newModelRepository reverses them
    // for the GdprUrlBuilder constructor, which takes the environment provider first, so keep that
    // order when editing either side.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.newModelRepository(repositoryProvider, engineProvider));
  }
}
