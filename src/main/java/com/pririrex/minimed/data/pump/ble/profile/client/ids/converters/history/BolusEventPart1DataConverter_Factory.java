/*
 * A Dagger factory for BolusEventPart1DataConverter. get() and newInstance() create a new
 * converter on every call, and create() returns one shared factory.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class BolusEventPart1DataConverter_Factory implements Factory<BolusEventPart1DataConverter> {
  @Override
  public BolusEventPart1DataConverter get() {
    return newInstance();
  }

  public static BolusEventPart1DataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BolusEventPart1DataConverter newInstance() {
    return new BolusEventPart1DataConverter();
  }

  /**
   * Holding the factory here makes it built lazily, on the first create(), and only once.
   */
  private static final class InstanceHolder {
    private static final BolusEventPart1DataConverter_Factory INSTANCE = new BolusEventPart1DataConverter_Factory();
  }
}
