/*
 * Dagger factory that hands out new InsulinDeliveryStoppedEventDataConverter instances through one
 * shared factory object.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class InsulinDeliveryStoppedEventDataConverter_Factory implements Factory<InsulinDeliveryStoppedEventDataConverter> {
  /**
   * Delegates to newInstance, so every get returns a new converter and none is kept.
   */
  @Override
  public InsulinDeliveryStoppedEventDataConverter get() {
    return newInstance();
  }

  /**
   * The JVM initialises the holder class on its first use, so the shared factory is created lazily
   * and only once.
   */
  public static InsulinDeliveryStoppedEventDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InsulinDeliveryStoppedEventDataConverter newInstance() {
    return new InsulinDeliveryStoppedEventDataConverter();
  }

  private static final class InstanceHolder {
    private static final InsulinDeliveryStoppedEventDataConverter_Factory INSTANCE = new InsulinDeliveryStoppedEventDataConverter_Factory();
  }
}
