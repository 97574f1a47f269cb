/*
 * Dagger factory that builds ServerRepositoryListConverter from a Provider of
 * RepositoryIdConverter. get() asks the provider for a converter on every call and builds a new
 * instance around it. newInstance lets callers pass a converter directly, and create only wraps
 * the provider without building anything.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerRepositoryListConverter_Factory implements Factory<ServerRepositoryListConverter> {
  private final Provider<RepositoryIdConverter> repositoryIdConverterProvider;

  public ServerRepositoryListConverter_Factory(
      Provider<RepositoryIdConverter> repositoryIdConverterProvider) {
    this.repositoryIdConverterProvider = repositoryIdConverterProvider;
  }

  @Override
  public ServerRepositoryListConverter get() {
    return newInstance(repositoryIdConverterProvider.get());
  }

  public static ServerRepositoryListConverter_Factory create(
      Provider<RepositoryIdConverter> repositoryIdConverterProvider) {
    return new ServerRepositoryListConverter_Factory(repositoryIdConverterProvider);
  }

  public static ServerRepositoryListConverter newInstance(
      RepositoryIdConverter repositoryIdConverter) {
    return new ServerRepositoryListConverter(
        repositoryIdConverter);
  }
}
