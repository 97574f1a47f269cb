/*
 * Dagger factory that wraps the KeyedRepository provider and builds a new HistoryStore on each
 * get().
 */
package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryStoreFactory implements Factory<HistoryStore> {
  private final Provider<KeyedRepository> repositoryProvider;

  public HistoryStoreFactory(Provider<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryStore get() {
    // Resolves the repository provider on every call, so whether stores share a repository depends
    // on its scope.
    return newInstance(repositoryProvider.get());
  }

  public static HistoryStoreFactory create(Provider<KeyedRepository> repositoryProvider) {
    return new HistoryStoreFactory(repositoryProvider);
  }

  public static HistoryStore newInstance(KeyedRepository repository) {
    return new HistoryStore(repository);
  }
}
