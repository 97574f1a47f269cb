package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

/**
 * Holds no state, so one lazily created factory is shared through the holder class; each get()
 * still returns a new converter.
 */
public final class SliceRacpResponseConverter_Factory implements Factory<SliceRacpResponseConverter> {
  @Override
  public SliceRacpResponseConverter get() {
    return newInstance();
  }

  public static SliceRacpResponseConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SliceRacpResponseConverter newInstance() {
    return new SliceRacpResponseConverter();
  }

  private static final class InstanceHolder {
    static final SliceRacpResponseConverter_Factory INSTANCE = new SliceRacpResponseConverter_Factory();
  }
}
