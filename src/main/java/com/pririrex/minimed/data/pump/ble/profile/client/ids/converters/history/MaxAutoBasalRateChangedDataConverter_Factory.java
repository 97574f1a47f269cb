/*
 * Dagger factory that hands out new MaxAutoBasalRateChangedDataConverter instances, built with no
 * arguments, through one shared factory object.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class MaxAutoBasalRateChangedDataConverter_Factory implements Factory<MaxAutoBasalRateChangedDataConverter> {
  /**
   * Delegates to newInstance, so each call yields a separate converter.
   */
  @Override
  public MaxAutoBasalRateChangedDataConverter get() {
    return newInstance();
  }

  /**
   * The holder class is initialised on its first use, so the single shared factory is created
   * lazily and only once.
   */
  public static MaxAutoBasalRateChangedDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MaxAutoBasalRateChangedDataConverter newInstance() {
    return new MaxAutoBasalRateChangedDataConverter();
  }

  private static final class InstanceHolder {
    private static final MaxAutoBasalRateChangedDataConverter_Factory INSTANCE = new MaxAutoBasalRateChangedDataConverter_Factory();
  }
}
