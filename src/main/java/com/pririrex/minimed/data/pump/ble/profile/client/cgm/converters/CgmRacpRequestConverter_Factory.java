/*
 * Keeps one shared factory instance, created on first use through the holder class, whose get()
 * returns a new CgmRacpRequestConverter on every call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmRacpRequestConverter_Factory implements Factory<CgmRacpRequestConverter> {
  @Override
  public CgmRacpRequestConverter get() {
    return newInstance();
  }

  public static CgmRacpRequestConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmRacpRequestConverter newInstance() {
    return new CgmRacpRequestConverter();
  }

  private static final class InstanceHolder {
    private static final CgmRacpRequestConverter_Factory INSTANCE = new CgmRacpRequestConverter_Factory();
  }
}
