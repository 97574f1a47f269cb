/*
 * Dagger factory for BatteryLevelConverter. create() returns one shared factory, which
 * InstanceHolder sets up on first use. get() and newInstance() build a new converter on every
 * call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.battery.converters;

import dagger.internal.Factory;

public final class BatteryLevelConverter_Factory implements Factory<BatteryLevelConverter> {
  @Override
  public BatteryLevelConverter get() {
    return newInstance();
  }

  public static BatteryLevelConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BatteryLevelConverter newInstance() {
    return new BatteryLevelConverter();
  }

  private static final class InstanceHolder {
    private static final BatteryLevelConverter_Factory INSTANCE = new BatteryLevelConverter_Factory();
  }
}
