/*
 * Dagger factory for the meal converter. create() hands out one shared factory, held in a nested
 * holder class that the JVM initializes on first use, while get() and newInstance() build a fresh
 * converter on every call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class MealDataConverter_Factory implements Factory<MealDataConverter> {
  @Override
  public MealDataConverter get() {
    return newInstance();
  }

  public static MealDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MealDataConverter newInstance() {
    return new MealDataConverter();
  }

  private static final class InstanceHolder {
    private static final MealDataConverter_Factory INSTANCE = new MealDataConverter_Factory();
  }
}
