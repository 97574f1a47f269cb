/*
 * Dagger factory that gives out one shared factory instance through a holder class, while each
 * get() call builds a new converter with the no-argument constructor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmTimeOfSensorExpirationConverter_Factory implements Factory<CgmTimeOfSensorExpirationConverter> {

  /**
   * The JVM initializes this holder only on the first create() call, which gives lazy, thread-safe
   * creation of the singleton without locking.
   */
  private static final class InstanceHolder {

    private static final CgmTimeOfSensorExpirationConverter_Factory INSTANCE = new CgmTimeOfSensorExpirationConverter_Factory();

    static CgmTimeOfSensorExpirationConverter_Factory getInstance() {
      return INSTANCE;
    }
  }

  public static CgmTimeOfSensorExpirationConverter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CgmTimeOfSensorExpirationConverter newInstance() {
    return new CgmTimeOfSensorExpirationConverter();
  }

  @Override
  public CgmTimeOfSensorExpirationConverter get() {
    // Nothing is cached, so every injection gets its own converter.
    return newInstance();
  }
}
