package app.syvador;

import com.pririrex.minimed.data.repository.KeyedRepository;

import app.platform.AndroidEnvironmentInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves both providers and builds a new PublicApiEndpointBuilder2; nothing is
 * resolved at construction time.
 */
public final class RepositoryFactory implements Factory<PublicApiEndpointBuilder2> {
  private final Provider<KeyedRepository> repositoryProvider;

  private final Provider<AndroidEnvironmentInfo> secondaryProvider;

  public RepositoryFactory(Provider<KeyedRepository> repositoryProvider,
      Provider<AndroidEnvironmentInfo> secondaryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public PublicApiEndpointBuilder2 get() {
    return newInstance(repositoryProvider.get(), secondaryProvider.get());
  }

  public static RepositoryFactory create(Provider<KeyedRepository> repositoryProvider,
      Provider<AndroidEnvironmentInfo> secondaryProvider) {
    return new RepositoryFactory(repositoryProvider, secondaryProvider);
  }

  /**
   * secondaryProvider is the source of the AndroidEnvironmentInfo passed here as the second
   * argument.
   */
  public static PublicApiEndpointBuilder2 newInstance(KeyedRepository repository,
      AndroidEnvironmentInfo environmentInfo) {
    return new PublicApiEndpointBuilder2(repository, environmentInfo);
  }
}
