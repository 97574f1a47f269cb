/*
 * Dagger factory for the ended-record converter. create() returns the single shared factory held
 * by the nested holder class, while get() and newInstance() construct a new converter through its
 * package-private constructor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class TempBasalRateEndedDataConverter_Factory implements Factory<TempBasalRateEndedDataConverter> {
  @Override
  public TempBasalRateEndedDataConverter get() {
    return newInstance();
  }

  public static TempBasalRateEndedDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TempBasalRateEndedDataConverter newInstance() {
    return new TempBasalRateEndedDataConverter();
  }

  private static final class InstanceHolder {
    private static final TempBasalRateEndedDataConverter_Factory INSTANCE = new TempBasalRateEndedDataConverter_Factory();
  }
}
