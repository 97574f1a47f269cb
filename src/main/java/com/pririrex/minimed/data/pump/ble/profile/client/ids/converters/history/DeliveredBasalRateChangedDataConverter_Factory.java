/*
 * Dagger factory that hands out new DeliveredBasalRateChangedDataConverter instances through one
 * shared factory object.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class DeliveredBasalRateChangedDataConverter_Factory implements Factory<DeliveredBasalRateChangedDataConverter> {
  /**
   * Delegates to newInstance, so each call yields a new converter and nothing is cached.
   */
  @Override
  public DeliveredBasalRateChangedDataConverter get() {
    return newInstance();
  }

  /**
   * The JVM initialises the holder class on its first use, so the shared factory is created lazily
   * and only once.
   */
  public static DeliveredBasalRateChangedDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveredBasalRateChangedDataConverter newInstance() {
    return new DeliveredBasalRateChangedDataConverter();
  }

  private static final class InstanceHolder {
    private static final DeliveredBasalRateChangedDataConverter_Factory INSTANCE = new DeliveredBasalRateChangedDataConverter_Factory();
  }
}
