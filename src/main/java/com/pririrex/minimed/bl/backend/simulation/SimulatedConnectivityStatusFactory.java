package com.pririrex.minimed.bl.backend.simulation;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Each get() creates a new SimulatedConnectivityStatus, each with its own configuration stream.
 */
public final class SimulatedConnectivityStatusFactory implements d_2<SimulatedConnectivityStatus> {
  private final a_2<TypedRepository> repositoryProvider;

  public SimulatedConnectivityStatusFactory(a_2<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SimulatedConnectivityStatus get() {
    return newInstance(repositoryProvider.get());
  }

  public static SimulatedConnectivityStatusFactory create(
      a_2<TypedRepository> repositoryProvider) {
    return new SimulatedConnectivityStatusFactory(repositoryProvider);
  }

  public static SimulatedConnectivityStatus newInstance(TypedRepository repository) {
    return new SimulatedConnectivityStatus(repository);
  }
}
