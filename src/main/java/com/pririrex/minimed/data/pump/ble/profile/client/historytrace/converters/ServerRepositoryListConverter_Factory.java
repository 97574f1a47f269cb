package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new converter, taking the RepositoryIdConverter from the provider at that
 * moment rather than at construction.
 */
public final class ServerRepositoryListConverter_Factory implements d_2<ServerRepositoryListConverter> {
  private final a_2<RepositoryIdConverter> repositoryIdConverterProvider;

  public ServerRepositoryListConverter_Factory(
      a_2<RepositoryIdConverter> repositoryIdConverterProvider) {
    this.repositoryIdConverterProvider = repositoryIdConverterProvider;
  }

  @Override
  public ServerRepositoryListConverter get() {
    return newInstance(repositoryIdConverterProvider.get());
  }

  public static ServerRepositoryListConverter_Factory create(
      a_2<RepositoryIdConverter> repositoryIdConverterProvider) {
    return new ServerRepositoryListConverter_Factory(repositoryIdConverterProvider);
  }

  public static ServerRepositoryListConverter newInstance(
      RepositoryIdConverter repositoryIdConverter) {
    return new ServerRepositoryListConverter(
        repositoryIdConverter);
  }
}
