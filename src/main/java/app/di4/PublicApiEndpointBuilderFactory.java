/*
 * Builds a PublicApiEndpointBuilder by calling SyvaDorModule.createPublicApiEndpointBuilder with
 * ParametersForTesting and a KeyedRepository, both taken from providers. get() resolves both
 * dependencies on every call. The static provide method accepts values the caller already has.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.api.PublicApiEndpointBuilder;
import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicApiEndpointBuilderFactory implements Factory<PublicApiEndpointBuilder> {
  private final Provider<ParametersForTesting> testingParametersProvider;

  private final Provider<KeyedRepository> repositoryProvider;

  public PublicApiEndpointBuilderFactory(Provider<ParametersForTesting> testingParametersProvider,
      Provider<KeyedRepository> repositoryProvider) {
    this.testingParametersProvider = testingParametersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PublicApiEndpointBuilderFactory create(
      Provider<ParametersForTesting> testingParametersProvider,
      Provider<KeyedRepository> repositoryProvider) {
    return new PublicApiEndpointBuilderFactory(testingParametersProvider, repositoryProvider);
  }

  public static PublicApiEndpointBuilder providePublicApiEndpointBuilder(
      ParametersForTesting parametersForTesting, KeyedRepository repository) {
    // A null builder from the module method becomes a NullPointerException here rather than an
    // injected null.
    return checkNotNullFromProvides(SyvaDorModule.createPublicApiEndpointBuilder(parametersForTesting, repository));
  }

  @Override
  public PublicApiEndpointBuilder get() {
    // Arguments are evaluated left to right, so the testing parameters provider is asked before
    // the repository provider.
    return providePublicApiEndpointBuilder(testingParametersProvider.get(), repositoryProvider.get());
  }
}
