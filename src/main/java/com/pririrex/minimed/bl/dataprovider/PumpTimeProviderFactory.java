package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.data.repository.TypedRepository;

import app.platform.Clock;

import ej.d_2;
import ik.a_2;

/**
 * Each get() builds a new PumpTimeProviderImpl from whatever repository and clock the providers
 * return at that moment. Unlike the history provider, nothing is injected or finished after
 * construction.
 */
public final class PumpTimeProviderFactory implements d_2<PumpTimeProviderImpl> {
  private final a_2<TypedRepository> repositoryProvider;

  private final a_2<Clock> timeSourceProvider;

  public PumpTimeProviderFactory(a_2<TypedRepository> repositoryProvider,
      a_2<Clock> timeSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  public static PumpTimeProviderFactory create(a_2<TypedRepository> repositoryProvider,
      a_2<Clock> timeSourceProvider) {
    return new PumpTimeProviderFactory(repositoryProvider, timeSourceProvider);
  }

  public static PumpTimeProviderImpl newInstance(TypedRepository repository, Clock timeSource) {
    return new PumpTimeProviderImpl(repository, timeSource);
  }

  @Override
  public PumpTimeProviderImpl get() {
    return newInstance(repositoryProvider.get(), timeSourceProvider.get());
  }
}
