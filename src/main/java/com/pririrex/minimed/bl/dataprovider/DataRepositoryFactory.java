package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.data.repository.KeyedRepository;

/**
 * Despite its name, this factory builds HistoryDataProviderImpl2 from a KeyedRepository, and
 * builds a new one on every get().
 */
public final class DataRepositoryFactory implements dagger.internal.Factory<HistoryDataProviderImpl2> {
  private final javax.inject.Provider<KeyedRepository> repositoryProvider;

  public DataRepositoryFactory(javax.inject.Provider<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DataRepositoryFactory create(javax.inject.Provider<KeyedRepository> repositoryProvider) {
    return new DataRepositoryFactory(repositoryProvider);
  }

  public static HistoryDataProviderImpl2 newInstance(KeyedRepository repository) {
    return new HistoryDataProviderImpl2(repository);
  }

  @Override
  public HistoryDataProviderImpl2 get() {
    return newInstance(repositoryProvider.get());
  }
}
