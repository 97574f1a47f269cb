/*
 * Dagger factory with no dependencies. create() returns one lazily created shared factory from the
 * holder class, and get() or newInstance() returns a new SgMeasurementDataConverter each time.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class SgMeasurementDataConverter_Factory implements Factory<SgMeasurementDataConverter> {
  @Override
  public SgMeasurementDataConverter get() {
    return newInstance();
  }

  public static SgMeasurementDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SgMeasurementDataConverter newInstance() {
    return new SgMeasurementDataConverter();
  }

  private static final class InstanceHolder {
    private static final SgMeasurementDataConverter_Factory INSTANCE = new SgMeasurementDataConverter_Factory();
  }
}
