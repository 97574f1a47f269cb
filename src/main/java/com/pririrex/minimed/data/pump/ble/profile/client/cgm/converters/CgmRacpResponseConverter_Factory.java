/*
 * Keeps one shared factory through the lazily loaded holder class; each get() call builds a
 * separate CgmRacpResponseConverter.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmRacpResponseConverter_Factory implements Factory<CgmRacpResponseConverter> {
  @Override
  public CgmRacpResponseConverter get() {
    return newInstance();
  }

  public static CgmRacpResponseConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmRacpResponseConverter newInstance() {
    return new CgmRacpResponseConverter();
  }

  private static final class InstanceHolder {
    private static final CgmRacpResponseConverter_Factory INSTANCE = new CgmRacpResponseConverter_Factory();
  }
}
