/*
 * Stateless singleton factory for MobileConfigLoader; the holder's INSTANCE is created when
 * instance() is first called.
 */
package mobileconfig;

import dagger.internal.Factory;

public final class MobileConfigLoaderFactory implements Factory<MobileConfigLoader> {
  public static MobileConfigLoaderFactory instance() {
    return InstanceHolder.instance();
  }

  /**
   * Not cached: every get() or create() call returns a new loader.
   */
  public static MobileConfigLoader create() {
    return new MobileConfigLoader();
  }

  @Override
  public MobileConfigLoader get() {
    return create();
  }

  private static final class InstanceHolder {
    private static final MobileConfigLoaderFactory INSTANCE = new MobileConfigLoaderFactory();

    private InstanceHolder() {
    }

    static MobileConfigLoaderFactory instance() {
      return INSTANCE;
    }
  }
}
