/*
 * Dagger factory for BatteryServiceApiImpl. create wraps a BatteryLevelChar provider, and get
 * resolves that provider and hands the result to newInstance, which calls the package-private
 * constructor.
 */
package com.pririrex.minimed.data.pump.ble.exchange.battery;

import com.pririrex.minimed.data.pump.ble.profile.client.battery.BatteryLevelChar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryServiceApiImpl_Factory implements Factory<BatteryServiceApiImpl> {
  private final Provider<BatteryLevelChar> batteryLevelCharProvider;

  public BatteryServiceApiImpl_Factory(Provider<BatteryLevelChar> batteryLevelCharProvider) {
    this.batteryLevelCharProvider = batteryLevelCharProvider;
  }

  public static BatteryServiceApiImpl_Factory create(Provider<BatteryLevelChar> batteryLevelCharProvider)
  {
    return new BatteryServiceApiImpl_Factory(batteryLevelCharProvider);
  }

  public static BatteryServiceApiImpl newInstance(BatteryLevelChar batteryLevelChar)
  {
    return new BatteryServiceApiImpl(batteryLevelChar);
  }

  @Override
  public BatteryServiceApiImpl get() {
    // The provider is queried on every call and a new BatteryServiceApiImpl is built each time;
    // this factory caches nothing.
    return newInstance(batteryLevelCharProvider.get());
  }
}
