/*
 * Dagger factory for TherapyContextDataConverter: create returns one shared factory held in a
 * holder class that the JVM initialises on first use, and each get or newInstance call builds a
 * new converter.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;
public final class TherapyContextDataConverter_Factory implements Factory<TherapyContextDataConverter> {
  @Override
  public TherapyContextDataConverter get() {
    return newInstance();
  }

  public static TherapyContextDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TherapyContextDataConverter newInstance() {
    return new TherapyContextDataConverter();
  }

  private static final class InstanceHolder {
    private static final TherapyContextDataConverter_Factory INSTANCE = new TherapyContextDataConverter_Factory();
  }
}
