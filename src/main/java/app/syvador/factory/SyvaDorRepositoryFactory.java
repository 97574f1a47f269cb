package app.syvador.factory;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import analytics2.AppAnalyticsTracker;

import periodic.SimulatedWhitelistReader;

import ej.d_2;

import ik.a_2;

/**
 * Each get() resolves the providers and builds a new FakeBackendApi; nothing is cached between
 * calls.
 */
public final class SyvaDorRepositoryFactory implements d_2<FakeBackendApi> {
  private final a_2<SyvaDorApi> syvadorApiProvider;

  private final a_2<PublicApi> publicApiProvider;

  private final a_2<TypedRepository> repositoryProvider;

  private final a_2<ParametersForTesting> parametersProvider;

  private final a_2<AppAnalyticsTracker> backendConfigProvider;

  private final a_2<SimulatedWhitelistReader> storageProvider;

  private final a_2<FakeAuthenticator> instructionManagerProvider;

  public SyvaDorRepositoryFactory(a_2<SyvaDorApi> syvadorApiProvider,
      a_2<PublicApi> publicApiProvider, a_2<TypedRepository> repositoryProvider,
      a_2<ParametersForTesting> parametersProvider,
      a_2<AppAnalyticsTracker> backendConfigProvider,
      a_2<SimulatedWhitelistReader> storageProvider,
      a_2<FakeAuthenticator> instructionManagerProvider) {
    this.syvadorApiProvider = syvadorApiProvider;
    this.publicApiProvider = publicApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.parametersProvider = parametersProvider;
    this.backendConfigProvider = backendConfigProvider;
    this.storageProvider = storageProvider;
    this.instructionManagerProvider = instructionManagerProvider;
  }

  @Override
  public FakeBackendApi get() {
    // The analytics tracker is not resolved with get(); its provider goes through ej.c_2.a and
    // reaches FakeBackendApi as a bj.a_2 rather than as a tracker instance.
    return newInstance(syvadorApiProvider.get(), publicApiProvider.get(), repositoryProvider.get(), parametersProvider.get(), ej.c_2.a(backendConfigProvider), storageProvider.get(), instructionManagerProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get().
   */
  public static SyvaDorRepositoryFactory create(a_2<SyvaDorApi> syvadorApiProvider,
      a_2<PublicApi> publicApiProvider, a_2<TypedRepository> repositoryProvider,
      a_2<ParametersForTesting> parametersProvider,
      a_2<AppAnalyticsTracker> backendConfigProvider,
      a_2<SimulatedWhitelistReader> storageProvider,
      a_2<FakeAuthenticator> instructionManagerProvider) {
    return new SyvaDorRepositoryFactory(syvadorApiProvider, publicApiProvider, repositoryProvider, parametersProvider, backendConfigProvider, storageProvider, instructionManagerProvider);
  }

  /**
   * Lets callers build a FakeBackendApi from ready instances, bypassing the providers.
   */
  public static FakeBackendApi newInstance(SyvaDorApi syvadorApi, PublicApi publicApi,
      TypedRepository repository, ParametersForTesting parameters,
      bj.a_2<AppAnalyticsTracker> backendConfig, SimulatedWhitelistReader storage,
      FakeAuthenticator instructionManager) {
    return new FakeBackendApi(syvadorApi, publicApi, repository, parameters, backendConfig, storage, instructionManager);
  }
}
