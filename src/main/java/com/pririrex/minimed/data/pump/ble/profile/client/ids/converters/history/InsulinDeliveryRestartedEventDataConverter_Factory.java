/*
 * Dagger factory that hands out new InsulinDeliveryRestartedEventDataConverter instances through
 * one shared factory object.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class InsulinDeliveryRestartedEventDataConverter_Factory implements Factory<InsulinDeliveryRestartedEventDataConverter> {
  /**
   * Delegates to newInstance, so each call returns a new converter and none is reused.
   */
  @Override
  public InsulinDeliveryRestartedEventDataConverter get() {
    return newInstance();
  }

  /**
   * The holder class is initialised on its first use, so the single shared factory is created
   * lazily and only once.
   */
  public static InsulinDeliveryRestartedEventDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InsulinDeliveryRestartedEventDataConverter newInstance() {
    return new InsulinDeliveryRestartedEventDataConverter();
  }

  private static final class InstanceHolder {
    private static final InsulinDeliveryRestartedEventDataConverter_Factory INSTANCE = new InsulinDeliveryRestartedEventDataConverter_Factory();
  }
}
