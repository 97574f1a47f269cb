/*
 * Supplies SakeProtocolWrapper instances. get() asks the stored provider for a SakeKeysService on
 * every call. The static newInstance builds a wrapper directly from a service the caller already
 * holds.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.sake;

import app.sake.SakeKeysService;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Each get() builds a new SakeProtocolWrapper from whatever SakeKeysService the provider returns at that
 * moment.
 */
public final class SakeSessionFactory implements Factory<SakeProtocolWrapper> {
  private final Provider<SakeKeysService> provider;
  
  public SakeSessionFactory(Provider<SakeKeysService> paramProvider) {
    provider = paramProvider;
  }
  
  /**
   * Static form of the constructor. The provider is only stored here, so no SakeKeysService is
   * requested until get() runs.
   */
  public static SakeSessionFactory create(Provider<SakeKeysService> paramProvider) {
    return new SakeSessionFactory(paramProvider);
  }
  
  public static SakeProtocolWrapper newInstance(SakeKeysService paramSakeKeysService) {
    return new SakeProtocolWrapper(paramSakeKeysService);
  }
  
  @Override
  public SakeProtocolWrapper get() {
    return newInstance(provider.get());
  }
}
