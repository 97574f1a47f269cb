/*
 * Dagger factory for MasRequestBuilderImpl. It holds one Provider per constructor argument, and on
 * each get() it asks every Provider for a value and passes the values in constructor order to a
 * new instance. No instance is cached here, so each get() yields a fresh builder. Each new builder
 * also replaces the static EnvironmentInfoProvider that MasRequestBuilderImpl shares across
 * instances.
 */
package com.pririrex.minimed.data.syvador.mas;

import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilder;
import com.pririrex.minimed.data.syvador.api.PublicApiEndpointBuilder;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;

import app.platform.EnvironmentInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasRequestBuilderImpl_Factory implements Factory<MasRequestBuilderImpl> {
  /**
   * Providers are kept unresolved; get() is the only place they are queried.
   */
  private final Provider<SyvaDorEndpointBuilder> syvaDorEndpointBuilderProvider;

  private final Provider<PublicApiEndpointBuilder> publicApiEndpointBuilderProvider;

  private final Provider<MasRequestBodyBuilder> bodyBuilderProvider;

  private final Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider;

  private final Provider<EnvironmentInfoProvider> environmentInfoProvider;

  public MasRequestBuilderImpl_Factory(Provider<SyvaDorEndpointBuilder> syvaDorEndpointBuilderProvider, Provider<PublicApiEndpointBuilder> publicApiEndpointBuilderProvider, Provider<MasRequestBodyBuilder> bodyBuilderProvider, Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider, Provider<EnvironmentInfoProvider> environmentInfoProvider) {
    this.syvaDorEndpointBuilderProvider = syvaDorEndpointBuilderProvider;
    this.publicApiEndpointBuilderProvider = publicApiEndpointBuilderProvider;
    this.bodyBuilderProvider = bodyBuilderProvider;
    this.secureScreenLockEnabledStateProvider = secureScreenLockEnabledStateProvider;
    this.environmentInfoProvider = environmentInfoProvider;
  }

  /**
   * Only wraps the five providers, so nothing is resolved until get() runs.
   */
  public static MasRequestBuilderImpl_Factory create(
      Provider<SyvaDorEndpointBuilder> syvaDorEndpointBuilderProvider,
      Provider<PublicApiEndpointBuilder> publicApiEndpointBuilderProvider,
      Provider<MasRequestBodyBuilder> bodyBuilderProvider,
      Provider<ScreenLockStateMonitor> secureScreenLockEnabledStateProvider,
      Provider<EnvironmentInfoProvider> environmentInfoProvider) {
    return new MasRequestBuilderImpl_Factory(syvaDorEndpointBuilderProvider, publicApiEndpointBuilderProvider, bodyBuilderProvider, secureScreenLockEnabledStateProvider, environmentInfoProvider);
  }

  /**
   * Builds from values that are already resolved, bypassing the providers; the argument order must
   * match the MasRequestBuilderImpl constructor.
   */
  public static MasRequestBuilderImpl newInstance(SyvaDorEndpointBuilder syvaDorEndpointBuilder,
      PublicApiEndpointBuilder publicApiEndpointBuilder, MasRequestBodyBuilder bodyBuilder,
      ScreenLockStateMonitor secureScreenLockEnabledStateProvider,
      EnvironmentInfoProvider environmentInfoProvider) {
    return new MasRequestBuilderImpl(syvaDorEndpointBuilder, publicApiEndpointBuilder, bodyBuilder, secureScreenLockEnabledStateProvider, environmentInfoProvider);
  }

  @Override
  public MasRequestBuilderImpl get() {
    // Each provider is called once per get(), so the providers' own scoping decides whether
    // dependencies are shared between the builders produced.
    return newInstance(syvaDorEndpointBuilderProvider.get(), publicApiEndpointBuilderProvider.get(), bodyBuilderProvider.get(), secureScreenLockEnabledStateProvider.get(), environmentInfoProvider.get());
  }
}
