/*
 * Dagger factory for CgmStatusConverter: get() returns a new converter on each call, and create()
 * returns the single factory held by InstanceHolder.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmStatusConverter_Factory implements Factory<CgmStatusConverter> {
  @Override
  public CgmStatusConverter get() {
    return newInstance();
  }

  public static CgmStatusConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmStatusConverter newInstance() {
    return new CgmStatusConverter();
  }

  /**
   * The holder class is initialized on the first create() call, so the factory instance is made
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final CgmStatusConverter_Factory INSTANCE = new CgmStatusConverter_Factory();
  }
}
