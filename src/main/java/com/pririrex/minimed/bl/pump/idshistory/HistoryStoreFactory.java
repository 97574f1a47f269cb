package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.repository.KeyedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Each get() creates a new HistoryStore over the repository the provider returns.
 */
public final class HistoryStoreFactory implements d_2<HistoryStore> {
  private final a_2<KeyedRepository> repositoryProvider;

  public HistoryStoreFactory(a_2<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryStore get() {
    return newInstance(repositoryProvider.get());
  }

  public static HistoryStoreFactory create(a_2<KeyedRepository> repositoryProvider) {
    return new HistoryStoreFactory(repositoryProvider);
  }

  public static HistoryStore newInstance(KeyedRepository repository) {
    return new HistoryStore(repository);
  }
}
