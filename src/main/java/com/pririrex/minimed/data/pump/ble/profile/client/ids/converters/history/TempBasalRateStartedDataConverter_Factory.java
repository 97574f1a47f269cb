/*
 * Dagger factory for the started-record converter. create() always returns the one factory from
 * the lazily loaded holder class, while each get() or newInstance() call constructs a separate
 * converter, so converters are not shared through this factory.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class TempBasalRateStartedDataConverter_Factory implements Factory<TempBasalRateStartedDataConverter> {
  @Override
  public TempBasalRateStartedDataConverter get() {
    return newInstance();
  }

  public static TempBasalRateStartedDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TempBasalRateStartedDataConverter newInstance() {
    return new TempBasalRateStartedDataConverter();
  }

  private static final class InstanceHolder {
    private static final TempBasalRateStartedDataConverter_Factory INSTANCE = new TempBasalRateStartedDataConverter_Factory();
  }
}
