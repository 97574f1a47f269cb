/*
 * A Dagger factory for BgReadingDataConverter. get() and newInstance() return a new converter each
 * time, and create() returns one shared factory.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class BgReadingDataConverter_Factory implements Factory<BgReadingDataConverter> {
  @Override
  public BgReadingDataConverter get() {
    return newInstance();
  }

  public static BgReadingDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BgReadingDataConverter newInstance() {
    return new BgReadingDataConverter();
  }

  /**
   * The shared factory is created lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final BgReadingDataConverter_Factory INSTANCE = new BgReadingDataConverter_Factory();
  }
}
