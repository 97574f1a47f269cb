package app.di3;

import com.pririrex.minimed.data.repository.KeyedRepository;

import app.platform.EnvironmentInfoProvider;
import gdpr.GdprUrlBuilder;

/**
 * Builds GdprUrlBuilder from the keyed repository and the environment info provider.
 */
public final class ModelRepositoryFactory implements ej.d_2<GdprUrlBuilder> {
  private final ik.a_2<KeyedRepository> repositoryProvider;

  private final ik.a_2<EnvironmentInfoProvider> engineProvider;

  public ModelRepositoryFactory(ik.a_2<KeyedRepository> repositoryProvider,
      ik.a_2<EnvironmentInfoProvider> engineProvider) {
    this.repositoryProvider = repositoryProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public GdprUrlBuilder get() {
    return provideModelRepository(repositoryProvider.get(), engineProvider.get());
  }

  public static ModelRepositoryFactory create(ik.a_2<KeyedRepository> repositoryProvider,
      ik.a_2<EnvironmentInfoProvider> engineProvider) {
    return new ModelRepositoryFactory(repositoryProvider, engineProvider);
  }

  public static GdprUrlBuilder provideModelRepository(KeyedRepository repositoryProvider,
      EnvironmentInfoProvider engineProvider) {
    // Arguments follow newModelRepository's order, repository first and then environment; that
    // method swaps them for the constructor.
    return ej.g_2.f(ServiceModule.newModelRepository(repositoryProvider, engineProvider));
  }
}
