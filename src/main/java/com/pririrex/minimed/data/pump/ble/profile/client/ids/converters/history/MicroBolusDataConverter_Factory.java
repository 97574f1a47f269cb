/*
 * Dagger factory that hands out a single shared instance of itself from create(), built lazily
 * through the holder class. Every get() or newInstance() call returns a new micro-bolus converter.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class MicroBolusDataConverter_Factory implements Factory<MicroBolusDataConverter> {
  @Override
  public MicroBolusDataConverter get() {
    return newInstance();
  }

  public static MicroBolusDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicroBolusDataConverter newInstance() {
    return new MicroBolusDataConverter();
  }

  private static final class InstanceHolder {
    private static final MicroBolusDataConverter_Factory INSTANCE = new MicroBolusDataConverter_Factory();
  }
}
