/*
 * Builds a PumpTimeProviderImpl from a TypedRepository and a Clock, resolving both providers each
 * time get() is called. No field injection or later setup step follows construction, so get() is
 * just newInstance with the two resolved values.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.data.repository.TypedRepository;

import app.platform.Clock;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PumpTimeProviderFactory implements Factory<PumpTimeProviderImpl> {
  private final Provider<TypedRepository> repositoryProvider;

  private final Provider<Clock> timeSourceProvider;

  public PumpTimeProviderFactory(Provider<TypedRepository> repositoryProvider,
      Provider<Clock> timeSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  public static PumpTimeProviderFactory create(Provider<TypedRepository> repositoryProvider,
      Provider<Clock> timeSourceProvider) {
    return new PumpTimeProviderFactory(repositoryProvider, timeSourceProvider);
  }

  public static PumpTimeProviderImpl newInstance(TypedRepository repository, Clock timeSource) {
    return new PumpTimeProviderImpl(repository, timeSource);
  }

  @Override
  public PumpTimeProviderImpl get() {
    // Every call resolves both providers again and returns a new PumpTimeProviderImpl.
    return newInstance(repositoryProvider.get(), timeSourceProvider.get());
  }
}
