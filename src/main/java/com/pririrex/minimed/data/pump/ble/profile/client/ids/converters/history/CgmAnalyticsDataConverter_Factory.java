/*
 * A Dagger factory for CgmAnalyticsDataConverter. get() and newInstance() return a new converter
 * each time, and create() returns a single shared factory.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class CgmAnalyticsDataConverter_Factory implements Factory<CgmAnalyticsDataConverter> {
  @Override
  public CgmAnalyticsDataConverter get() {
    return newInstance();
  }

  public static CgmAnalyticsDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmAnalyticsDataConverter newInstance() {
    return new CgmAnalyticsDataConverter();
  }

  /**
   * The JVM builds the shared factory here only once, when create() first runs.
   */
  private static final class InstanceHolder {
    private static final CgmAnalyticsDataConverter_Factory INSTANCE = new CgmAnalyticsDataConverter_Factory();
  }
}
