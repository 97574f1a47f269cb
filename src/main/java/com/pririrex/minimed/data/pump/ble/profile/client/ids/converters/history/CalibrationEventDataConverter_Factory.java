/*
 * A Dagger factory for CalibrationEventDataConverter. get() and newInstance() create a new
 * converter on every call, while create() returns one shared factory.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class CalibrationEventDataConverter_Factory implements Factory<CalibrationEventDataConverter> {
  @Override
  public CalibrationEventDataConverter get() {
    return newInstance();
  }

  public static CalibrationEventDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalibrationEventDataConverter newInstance() {
    return new CalibrationEventDataConverter();
  }

  /**
   * The factory is built lazily on the first create(), and JVM class initialization makes it a
   * single instance.
   */
  private static final class InstanceHolder {
    private static final CalibrationEventDataConverter_Factory INSTANCE = new CalibrationEventDataConverter_Factory();
  }
}
