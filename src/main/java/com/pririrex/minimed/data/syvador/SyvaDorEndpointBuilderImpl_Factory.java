/*
 * Dagger factory for SyvaDorEndpointBuilderImpl. create() only stores the repository provider.
 * newInstance is a public static route to the package-private constructor, usable from outside the
 * package.
 */
package com.pririrex.minimed.data.syvador;

import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the provider for a repository once and returns a new
 * SyvaDorEndpointBuilderImpl.
 */
public final class SyvaDorEndpointBuilderImpl_Factory implements Factory<SyvaDorEndpointBuilderImpl> {
  private final Provider<KeyedRepository> keyValueRepositoryProvider;

  public SyvaDorEndpointBuilderImpl_Factory(Provider<KeyedRepository> keyValueRepositoryProvider) {
    this.keyValueRepositoryProvider = keyValueRepositoryProvider;
  }

  @Override
  public SyvaDorEndpointBuilderImpl get() {
    return newInstance(keyValueRepositoryProvider.get());
  }

  public static SyvaDorEndpointBuilderImpl_Factory create(
      Provider<KeyedRepository> keyValueRepositoryProvider) {
    return new SyvaDorEndpointBuilderImpl_Factory(keyValueRepositoryProvider);
  }

  public static SyvaDorEndpointBuilderImpl newInstance(KeyedRepository keyValueRepository) {
    return new SyvaDorEndpointBuilderImpl(keyValueRepository);
  }
}
