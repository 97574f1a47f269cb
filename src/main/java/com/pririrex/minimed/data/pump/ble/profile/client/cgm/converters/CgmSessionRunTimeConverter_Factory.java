/*
 * Dagger factory that builds a new CgmSessionRunTimeConverter on every get() call, while create()
 * always returns one shared factory instance.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmSessionRunTimeConverter_Factory implements Factory<CgmSessionRunTimeConverter> {
  @Override
  public CgmSessionRunTimeConverter get() {
    return newInstance();
  }

  public static CgmSessionRunTimeConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmSessionRunTimeConverter newInstance() {
    return new CgmSessionRunTimeConverter();
  }

  /**
   * The JVM initializes this holder class on the first create() call, so INSTANCE is built lazily
   * and only once, even if the first calls run at the same time.
   */
  private static final class InstanceHolder {
    private static final CgmSessionRunTimeConverter_Factory INSTANCE = new CgmSessionRunTimeConverter_Factory();
  }
}
