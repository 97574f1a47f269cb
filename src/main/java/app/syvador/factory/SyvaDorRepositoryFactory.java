/*
 * Dagger factory that builds a FakeBackendApi from seven providers. Six are passed as resolved
 * instances and the AppAnalyticsTracker provider is passed wrapped as a dagger.Lazy. Each get()
 * call resolves the six providers and constructs a new FakeBackendApi. create only stores the
 * providers, while newInstance takes values that are already resolved, including the Lazy.
 */
package app.syvador.factory;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import analytics2.AppAnalyticsTracker;

import periodic.SimulatedWhitelistReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyvaDorRepositoryFactory implements Factory<FakeBackendApi> {
  /**
   * Each provider is read only in get(), in the order of the FakeBackendApi constructor's
   * parameters.
   */
  private final Provider<SyvaDorApi> syvadorApiProvider;

  private final Provider<PublicApi> publicApiProvider;

  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<ParametersForTesting> parametersProvider;

  private final Provider<AppAnalyticsTracker> backendConfigProvider;

  private final Provider<SimulatedWhitelistReader> storageProvider;

  private final Provider<FakeAuthenticator> instructionManagerProvider;

  public SyvaDorRepositoryFactory(Provider<SyvaDorApi> syvadorApiProvider,
      Provider<PublicApi> publicApiProvider, Provider<TypedRepository> repositoryProvider,
      Provider<ParametersForTesting> parametersProvider,
      Provider<AppAnalyticsTracker> backendConfigProvider,
      Provider<SimulatedWhitelistReader> storageProvider,
      Provider<FakeAuthenticator> instructionManagerProvider) {
    this.syvadorApiProvider = syvadorApiProvider;
    this.publicApiProvider = publicApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.parametersProvider = parametersProvider;
    this.backendConfigProvider = backendConfigProvider;
    this.storageProvider = storageProvider;
    this.instructionManagerProvider = instructionManagerProvider;
  }

  /**
   * DoubleCheck.lazy returns a Lazy that calls the provider at most once, on its first get(), and
   * then returns that same tracker.
   */
  @Override
  public FakeBackendApi get() {
    // The analytics tracker is not resolved with get(); its provider goes through dagger.internal.DoubleCheck.a and
    // reaches FakeBackendApi as a dagger.Lazy rather than as a tracker instance.
    return newInstance(syvadorApiProvider.get(), publicApiProvider.get(), repositoryProvider.get(), parametersProvider.get(), dagger.internal.DoubleCheck.lazy(backendConfigProvider), storageProvider.get(), instructionManagerProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public static SyvaDorRepositoryFactory create(Provider<SyvaDorApi> syvadorApiProvider,
      Provider<PublicApi> publicApiProvider, Provider<TypedRepository> repositoryProvider,
      Provider<ParametersForTesting> parametersProvider,
      Provider<AppAnalyticsTracker> backendConfigProvider,
      Provider<SimulatedWhitelistReader> storageProvider,
      Provider<FakeAuthenticator> instructionManagerProvider) {
    return new SyvaDorRepositoryFactory(syvadorApiProvider, publicApiProvider, repositoryProvider, parametersProvider, backendConfigProvider, storageProvider, instructionManagerProvider);
  }

  /**
   * Takes the tracker already wrapped, so a caller outside get() has to supply its own
   * dagger.Lazy, for example through DoubleCheck.lazy.
   */
  public static FakeBackendApi newInstance(SyvaDorApi syvadorApi, PublicApi publicApi,
      TypedRepository repository, ParametersForTesting parameters,
      dagger.Lazy<AppAnalyticsTracker> backendConfig, SimulatedWhitelistReader storage,
      FakeAuthenticator instructionManager) {
    return new FakeBackendApi(syvadorApi, publicApi, repository, parameters, backendConfig, storage, instructionManager);
  }
}
