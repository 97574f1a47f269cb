package com.pririrex.minimed.data.syvador;

import com.pririrex.minimed.data.repository.KeyedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Each get() asks the provider for a repository once and returns a new
 * SyvaDorEndpointBuilderImpl.
 */
public final class SyvaDorEndpointBuilderImpl_Factory implements d_2<SyvaDorEndpointBuilderImpl> {
  private final a_2<KeyedRepository> keyValueRepositoryProvider;

  public SyvaDorEndpointBuilderImpl_Factory(a_2<KeyedRepository> keyValueRepositoryProvider) {
    this.keyValueRepositoryProvider = keyValueRepositoryProvider;
  }

  @Override
  public SyvaDorEndpointBuilderImpl get() {
    return newInstance(keyValueRepositoryProvider.get());
  }

  public static SyvaDorEndpointBuilderImpl_Factory create(
      a_2<KeyedRepository> keyValueRepositoryProvider) {
    return new SyvaDorEndpointBuilderImpl_Factory(keyValueRepositoryProvider);
  }

  /**
   * Public, while the constructor is package-private, so code outside this package builds
   * instances here.
   */
  public static SyvaDorEndpointBuilderImpl newInstance(KeyedRepository keyValueRepository) {
    return new SyvaDorEndpointBuilderImpl(keyValueRepository);
  }
}
