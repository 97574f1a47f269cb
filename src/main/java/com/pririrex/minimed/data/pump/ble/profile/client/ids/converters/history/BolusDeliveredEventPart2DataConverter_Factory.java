/*
 * A Dagger factory for BolusDeliveredEventPart2DataConverter. Each get() or newInstance() call
 * builds a new converter through its no-argument constructor, and create() returns a single shared
 * factory instance.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class BolusDeliveredEventPart2DataConverter_Factory implements Factory<BolusDeliveredEventPart2DataConverter> {
  @Override
  public BolusDeliveredEventPart2DataConverter get() {
    return newInstance();
  }

  public static BolusDeliveredEventPart2DataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BolusDeliveredEventPart2DataConverter newInstance() {
    return new BolusDeliveredEventPart2DataConverter();
  }

  /**
   * The JVM initializes this holder class only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final BolusDeliveredEventPart2DataConverter_Factory INSTANCE = new BolusDeliveredEventPart2DataConverter_Factory();
  }
}
