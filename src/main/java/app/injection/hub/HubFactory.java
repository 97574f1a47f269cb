package app.injection.hub;

import app.sake.SakeKeysService;

import ej.d_2;

import ik.a_2;

/**
 * Yields SakeKeyStoreImpl instances built on SakeKeysService. Each get() call makes a new store.
 */
public final class HubFactory implements d_2<SakeKeyStoreImpl> {
  private final a_2<SakeKeysService> provider;

  public HubFactory(a_2<SakeKeysService> provider) {
    this.provider = provider;
  }

  @Override
  public SakeKeyStoreImpl get() {
    return new SakeKeyStoreImpl(provider.get());
  }

  public static HubFactory create(a_2<SakeKeysService> provider) {
    return new HubFactory(provider);
  }

  /** Proxies {@link SakeKeyStoreImpl#<init>}. */
  public static SakeKeyStoreImpl newInstance(SakeKeysService arg0) {
    return new SakeKeyStoreImpl(arg0);
  }
}
