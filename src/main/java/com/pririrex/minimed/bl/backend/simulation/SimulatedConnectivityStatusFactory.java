/*
 * Dagger factory for SimulatedConnectivityStatus: get resolves the repository provider on every
 * call and returns a new instance, create only wraps the provider, and newInstance builds directly
 * from a repository.
 */
package com.pririrex.minimed.bl.backend.simulation;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimulatedConnectivityStatusFactory implements Factory<SimulatedConnectivityStatus> {
  private final Provider<TypedRepository> repositoryProvider;

  public SimulatedConnectivityStatusFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SimulatedConnectivityStatus get() {
    return newInstance(repositoryProvider.get());
  }

  public static SimulatedConnectivityStatusFactory create(
      Provider<TypedRepository> repositoryProvider) {
    return new SimulatedConnectivityStatusFactory(repositoryProvider);
  }

  /**
   * Each new instance sets up its own replayed configuration stream in its constructor.
   */
  public static SimulatedConnectivityStatus newInstance(TypedRepository repository) {
    return new SimulatedConnectivityStatus(repository);
  }
}
