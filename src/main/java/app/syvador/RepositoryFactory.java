package app.syvador;

import com.pririrex.minimed.data.repository.KeyedRepository;

import app.platform.AndroidEnvironmentInfo;

import ej.d_2;

import ik.a_2;

/**
 * Each get() resolves both providers and builds a new PublicApiEndpointBuilder2; nothing is
 * resolved at construction time.
 */
public final class RepositoryFactory implements d_2<PublicApiEndpointBuilder2> {
  private final a_2<KeyedRepository> repositoryProvider;

  private final a_2<AndroidEnvironmentInfo> secondaryProvider;

  public RepositoryFactory(a_2<KeyedRepository> repositoryProvider,
      a_2<AndroidEnvironmentInfo> secondaryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public PublicApiEndpointBuilder2 get() {
    return newInstance(repositoryProvider.get(), secondaryProvider.get());
  }

  public static RepositoryFactory create(a_2<KeyedRepository> repositoryProvider,
      a_2<AndroidEnvironmentInfo> secondaryProvider) {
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
