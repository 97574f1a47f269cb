/*
 * Dagger factory that hands out new MaxBolusAmountChangedDataConverter instances, built with no
 * arguments, through one shared factory object.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class MaxBolusAmountChangedDataConverter_Factory implements Factory<MaxBolusAmountChangedDataConverter> {
  /**
   * Delegates to newInstance, so every get builds a new converter.
   */
  @Override
  public MaxBolusAmountChangedDataConverter get() {
    return newInstance();
  }

  /**
   * The JVM initialises the holder class on its first use, so the shared factory object is created
   * lazily and only once.
   */
  public static MaxBolusAmountChangedDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaxBolusAmountChangedDataConverter newInstance() {
    return new MaxBolusAmountChangedDataConverter();
  }

  private static final class InstanceHolder {
    private static final MaxBolusAmountChangedDataConverter_Factory INSTANCE = new MaxBolusAmountChangedDataConverter_Factory();
  }
}
