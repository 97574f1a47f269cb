/*
 * A Dagger factory for BolusProgrammedEventPart2DataConverter. get() and newInstance() build a new
 * converter through its no-argument constructor each time, and create() always returns the same
 * factory instance.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class BolusProgrammedEventPart2DataConverter_Factory implements Factory<BolusProgrammedEventPart2DataConverter> {
  @Override
  public BolusProgrammedEventPart2DataConverter get() {
    return newInstance();
  }

  public static BolusProgrammedEventPart2DataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BolusProgrammedEventPart2DataConverter newInstance() {
    return new BolusProgrammedEventPart2DataConverter();
  }

  /**
   * The JVM initializes this holder, and so the shared factory, only on the first create() call.
   */
  private static final class InstanceHolder {
    private static final BolusProgrammedEventPart2DataConverter_Factory INSTANCE = new BolusProgrammedEventPart2DataConverter_Factory();
  }
}
