/*
 * Dagger factory that builds SimulatedAuthenticator from a repository provider and a
 * UserCacheCleaner provider. get resolves both providers on every call and returns a new
 * authenticator each time; create only stores the two providers, and newInstance builds directly
 * from values already resolved.
 */
package com.pririrex.minimed.bl.backend.simulation;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.appstatus.UserCacheCleaner;

public final class SimulatedAuthenticatorFactory implements Factory<SimulatedAuthenticator> {
  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<UserCacheCleaner> userCacheCleanerProvider;

  public SimulatedAuthenticatorFactory(Provider<TypedRepository> repositoryProvider,
      Provider<UserCacheCleaner> userCacheCleanerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userCacheCleanerProvider = userCacheCleanerProvider;
  }

  @Override
  public SimulatedAuthenticator get() {
    return newInstance(repositoryProvider.get(), userCacheCleanerProvider.get());
  }

  public static SimulatedAuthenticatorFactory create(
      Provider<TypedRepository> repositoryProvider,
      Provider<UserCacheCleaner> userCacheCleanerProvider) {
    return new SimulatedAuthenticatorFactory(repositoryProvider, userCacheCleanerProvider);
  }

  public static SimulatedAuthenticator newInstance(
      TypedRepository repository, UserCacheCleaner userCacheCleaner) {
    return new SimulatedAuthenticator(repository, userCacheCleaner);
  }
}
