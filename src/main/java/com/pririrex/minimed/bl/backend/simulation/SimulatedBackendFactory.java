package com.pririrex.minimed.bl.backend.simulation;

import android.content.Context;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

import analytics2.AppAnalyticsTracker;

import auth.AuthService;

import periodic.SimulatedWhitelistReader;

/**
 * Each get() builds a new SimulatedBackend from the current provider values.
 */
public final class SimulatedBackendFactory implements d_2<SimulatedBackend> {
  private final a_2<Context> contextProvider;

  private final a_2<TypedRepository> repositoryProvider;

  private final a_2<PublicApi> publicApiProvider;

  private final a_2<SyvaDorApi> syvaDorApiProvider;

  private final a_2<ParametersForTesting> parametersForTestingProvider;

  private final a_2<AppAnalyticsTracker> loggerProvider;

  private final a_2<SimulatedWhitelistReader> whitelistReaderProvider;

  private final a_2<AuthService> authenticatorProvider;

  public SimulatedBackendFactory(a_2<Context> contextProvider,
      a_2<TypedRepository> repositoryProvider, a_2<PublicApi> publicApiProvider,
      a_2<SyvaDorApi> syvaDorApiProvider,
      a_2<ParametersForTesting> parametersForTestingProvider,
      a_2<AppAnalyticsTracker> loggerProvider,
      a_2<SimulatedWhitelistReader> whitelistReaderProvider,
      a_2<AuthService> authenticatorProvider) {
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
   * through ej.c_2.a to match the bj.a_2 constructor parameter. The argument order must follow the
   * SimulatedBackend constructor.
   */
  @Override
  public SimulatedBackend get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), publicApiProvider.get(), syvaDorApiProvider.get(), parametersForTestingProvider.get(), ej.c_2.a(loggerProvider), whitelistReaderProvider.get(), authenticatorProvider.get());
  }

  public static SimulatedBackendFactory create(
      a_2<Context> contextProvider, a_2<TypedRepository> repositoryProvider,
      a_2<PublicApi> publicApiProvider, a_2<SyvaDorApi> syvaDorApiProvider,
      a_2<ParametersForTesting> parametersForTestingProvider,
      a_2<AppAnalyticsTracker> loggerProvider,
      a_2<SimulatedWhitelistReader> whitelistReaderProvider,
      a_2<AuthService> authenticatorProvider) {
    return new SimulatedBackendFactory(contextProvider, repositoryProvider, publicApiProvider, syvaDorApiProvider, parametersForTestingProvider, loggerProvider, whitelistReaderProvider, authenticatorProvider);
  }

  /**
   * The same repository serves both the superclass and this class's own configuration reads.
   */
  public static SimulatedBackend newInstance(Context context, TypedRepository repository,
      PublicApi publicApi, SyvaDorApi syvaDorApi, ParametersForTesting parametersForTesting,
      bj.a_2<AppAnalyticsTracker> loggerProvider,
      SimulatedWhitelistReader whitelistReader, AuthService authService) {
    return new SimulatedBackend(context, repository, publicApi, syvaDorApi, parametersForTesting, loggerProvider, whitelistReader, authService);
  }
}
