/*
 * Keeps one lazily created shared factory through the holder class; its get() returns a new
 * CgmMeasurementsConverter each time.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmMeasurementsConverter_Factory implements Factory<CgmMeasurementsConverter> {
  @Override
  public CgmMeasurementsConverter get() {
    return newInstance();
  }

  public static CgmMeasurementsConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmMeasurementsConverter newInstance() {
    return new CgmMeasurementsConverter();
  }

  private static final class InstanceHolder {
    private static final CgmMeasurementsConverter_Factory INSTANCE = new CgmMeasurementsConverter_Factory();
  }
}
