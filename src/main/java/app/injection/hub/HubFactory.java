/*
 * Dagger Factory that produces SakeKeyStoreImpl, not a type named after itself: each get() builds
 * a new key store around a SakeKeysService from the provider; create() wraps a provider, and
 * newInstance() takes the service directly.
 */
package app.injection.hub;

import app.sake.SakeKeysService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HubFactory implements Factory<SakeKeyStoreImpl> {
  private final Provider<SakeKeysService> provider;

  public HubFactory(Provider<SakeKeysService> provider) {
    this.provider = provider;
  }

  @Override
  public SakeKeyStoreImpl get() {
    return new SakeKeyStoreImpl(provider.get());
  }

  public static HubFactory create(Provider<SakeKeysService> provider) {
    return new HubFactory(provider);
  }

  /** Proxies {@link SakeKeyStoreImpl#<init>}. */
  public static SakeKeyStoreImpl newInstance(SakeKeysService arg0) {
    return new SakeKeyStoreImpl(arg0);
  }
}
