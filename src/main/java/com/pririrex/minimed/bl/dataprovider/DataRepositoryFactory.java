/*
 * Wires a KeyedRepository into SimulatedHistoryDataProvider construction, either through get()
 * with a provider-supplied repository or through the static newInstance for callers that already
 * hold one.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.data.repository.KeyedRepository;

/**
 * Despite its name, this factory builds SimulatedHistoryDataProvider from a KeyedRepository, and
 * builds a new one on every get().
 */
public final class DataRepositoryFactory implements dagger.internal.Factory<SimulatedHistoryDataProvider> {
  private final javax.inject.Provider<KeyedRepository> repositoryProvider;

  public DataRepositoryFactory(javax.inject.Provider<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DataRepositoryFactory create(javax.inject.Provider<KeyedRepository> repositoryProvider) {
    return new DataRepositoryFactory(repositoryProvider);
  }

  public static SimulatedHistoryDataProvider newInstance(KeyedRepository repository) {
    return new SimulatedHistoryDataProvider(repository);
  }

  @Override
  public SimulatedHistoryDataProvider get() {
    // The repository provider is queried on each call, so each result wraps whatever repository
    // that provider returns at that moment.
    return newInstance(repositoryProvider.get());
  }
}
