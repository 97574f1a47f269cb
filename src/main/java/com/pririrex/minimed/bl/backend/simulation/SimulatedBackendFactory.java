/*
 * Dagger factory that assembles SimulatedBackend from eight providers: the context, repository,
 * both API clients, testing parameters, analytics tracker, whitelist reader and auth service. get
 * resolves the providers on every call, so each call yields a new SimulatedBackend built from
 * whatever those providers return then. create only stores the providers, and newInstance builds
 * from values already in hand. The repository provider feeds both the superclass and the simulated
 * configuration reads.
 */
package com.pririrex.minimed.bl.backend.simulation;

import android.content.Context;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import analytics2.AppAnalyticsTracker;

import auth.AuthService;

import periodic.SimulatedWhitelistReader;

public final class SimulatedBackendFactory implements Factory<SimulatedBackend> {
  private final Provider<Context> contextProvider;

  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<PublicApi> publicApiProvider;

  private final Provider<SyvaDorApi> syvaDorApiProvider;

  private final Provider<ParametersForTesting> parametersForTestingProvider;

  /**
   * Supplies the AppAnalyticsTracker despite its name; it is the one provider wrapped lazily
   * instead of resolved in get.
   */
  private final Provider<AppAnalyticsTracker> loggerProvider;

  private final Provider<SimulatedWhitelistReader> whitelistReaderProvider;

  /**
   * Resolved into the AuthService argument, the last constructor parameter.
   */
  private final Provider<AuthService> authenticatorProvider;

  public SimulatedBackendFactory(Provider<Context> contextProvider,
      Provider<TypedRepository> repositoryProvider, Provider<PublicApi> publicApiProvider,
      Provider<SyvaDorApi> syvaDorApiProvider,
      Provider<ParametersForTesting> parametersForTestingProvider,
      Provider<AppAnalyticsTracker> loggerProvider,
      Provider<SimulatedWhitelistReader> whitelistReaderProvider,
      Provider<AuthService> authenticatorProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.publicApiProvider = publicApiProvider;
    this.syvaDorApiProvider = syvaDorApiProvider;
    this.parametersForTestingProvider = parametersForTestingProvider;
    this.loggerProvider = loggerProvider;
    this.whitelistReaderProvider = whitelistReaderProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  /**
   * Unlike the other dependencies, loggerProvider is not asked for a value here. It is passed
   * through dagger.internal.DoubleCheck.a to match the dagger.Lazy constructor parameter. The argument order must follow the
   * SimulatedBackend constructor.
   */
  @Override
  public SimulatedBackend get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), publicApiProvider.get(), syvaDorApiProvider.get(), parametersForTestingProvider.get(), dagger.internal.DoubleCheck.lazy(loggerProvider), whitelistReaderProvider.get(), authenticatorProvider.get());
  }

  public static SimulatedBackendFactory create(
      Provider<Context> contextProvider, Provider<TypedRepository> repositoryProvider,
      Provider<PublicApi> publicApiProvider, Provider<SyvaDorApi> syvaDorApiProvider,
      Provider<ParametersForTesting> parametersForTestingProvider,
      Provider<AppAnalyticsTracker> loggerProvider,
      Provider<SimulatedWhitelistReader> whitelistReaderProvider,
      Provider<AuthService> authenticatorProvider) {
    return new SimulatedBackendFactory(contextProvider, repositoryProvider, publicApiProvider, syvaDorApiProvider, parametersForTestingProvider, loggerProvider, whitelistReaderProvider, authenticatorProvider);
  }

  /**
   * Plain constructor call with no wrapping; the caller must already hold a dagger.Lazy for the
   * tracker.
   */
  public static SimulatedBackend newInstance(Context context, TypedRepository repository,
      PublicApi publicApi, SyvaDorApi syvaDorApi, ParametersForTesting parametersForTesting,
      dagger.Lazy<AppAnalyticsTracker> loggerProvider,
      SimulatedWhitelistReader whitelistReader, AuthService authService) {
    return new SimulatedBackend(context, repository, publicApi, syvaDorApi, parametersForTesting, loggerProvider, whitelistReader, authService);
  }
}
