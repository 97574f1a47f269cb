/*
 * Dagger factory whose get() makes a fresh CgmSocpRequestConverter each time, while create()
 * always returns the one factory kept in the lazy holder class.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmSocpRequestConverter_Factory implements Factory<CgmSocpRequestConverter> {
  @Override
  public CgmSocpRequestConverter get() {
    return newInstance();
  }

  public static CgmSocpRequestConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmSocpRequestConverter newInstance() {
    return new CgmSocpRequestConverter();
  }

  /**
   * This class is loaded only on the first create() call, so INSTANCE is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final CgmSocpRequestConverter_Factory INSTANCE = new CgmSocpRequestConverter_Factory();
  }
}
