/*
 * Dagger factory for CommunicationStatusProviderImpl. Each get() reads a TypedRepository from the
 * provider and builds a new instance, so repeated calls never share one.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunicationStatusProviderImpl_Factory implements Factory<CommunicationStatusProviderImpl> {
  private final Provider<TypedRepository> repositoryProvider;

  public CommunicationStatusProviderImpl_Factory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommunicationStatusProviderImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static CommunicationStatusProviderImpl_Factory create(
          Provider<TypedRepository> repositoryProvider) {
    return new CommunicationStatusProviderImpl_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository. It and get() both reach the
   * package-private constructor through this method.
   */
  public static CommunicationStatusProviderImpl newInstance(TypedRepository repository) {
    return new CommunicationStatusProviderImpl(repository);
  }
}
