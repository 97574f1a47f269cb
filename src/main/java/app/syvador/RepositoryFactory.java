/*
 * Dagger factory that builds a MetadataEndpointBuilder from a KeyedRepository and an
 * AndroidEnvironmentInfo. The static newInstance lets callers that already hold both instances
 * skip the providers, while create() only stores the providers.
 */
package app.syvador;

import com.pririrex.minimed.data.repository.KeyedRepository;

import app.platform.AndroidEnvironmentInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves both providers and builds a new MetadataEndpointBuilder; nothing is
 * resolved at construction time.
 */
public final class RepositoryFactory implements Factory<MetadataEndpointBuilder> {
  private final Provider<KeyedRepository> repositoryProvider;

  /**
   * Supplies the AndroidEnvironmentInfo that newInstance passes as the second constructor
   * argument.
   */
  private final Provider<AndroidEnvironmentInfo> secondaryProvider;

  public RepositoryFactory(Provider<KeyedRepository> repositoryProvider,
      Provider<AndroidEnvironmentInfo> secondaryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public MetadataEndpointBuilder get() {
    return newInstance(repositoryProvider.get(), secondaryProvider.get());
  }

  public static RepositoryFactory create(Provider<KeyedRepository> repositoryProvider,
      Provider<AndroidEnvironmentInfo> secondaryProvider) {
    return new RepositoryFactory(repositoryProvider, secondaryProvider);
  }

  public static MetadataEndpointBuilder newInstance(KeyedRepository repository,
      AndroidEnvironmentInfo environmentInfo) {
    return new MetadataEndpointBuilder(repository, environmentInfo);
  }
}
