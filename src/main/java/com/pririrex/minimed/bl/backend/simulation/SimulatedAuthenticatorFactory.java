package com.pririrex.minimed.bl.backend.simulation;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

import app.appstatus.UserCacheCleaner;

/**
 * Each get() builds a new SimulatedAuthenticator; nothing is cached between calls.
 */
public final class SimulatedAuthenticatorFactory implements d_2<SimulatedAuthenticator> {
  private final a_2<TypedRepository> repositoryProvider;

  private final a_2<UserCacheCleaner> schedulersProvider;

  public SimulatedAuthenticatorFactory(a_2<TypedRepository> repositoryProvider,
      a_2<UserCacheCleaner> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SimulatedAuthenticator get() {
    return newInstance(repositoryProvider.get(), schedulersProvider.get());
  }

  public static SimulatedAuthenticatorFactory create(
      a_2<TypedRepository> repositoryProvider,
      a_2<UserCacheCleaner> schedulersProvider) {
    return new SimulatedAuthenticatorFactory(repositoryProvider, schedulersProvider);
  }

  /**
   * Static entry point so callers can build an instance without a factory.
   */
  public static SimulatedAuthenticator newInstance(
      TypedRepository repository, UserCacheCleaner schedulers) {
    return new SimulatedAuthenticator(repository, schedulers);
  }
}
