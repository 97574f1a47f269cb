/*
 * Dagger factory for the argument-free SliceRacpCommandConverter. create returns one shared
 * factory, held lazily by InstanceHolder, while get and newInstance build a new converter on each
 * call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

public final class SliceRacpCommandConverter_Factory implements Factory<SliceRacpCommandConverter> {
  @Override
  public SliceRacpCommandConverter get() {
    return newInstance();
  }

  public static SliceRacpCommandConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SliceRacpCommandConverter newInstance() {
    return new SliceRacpCommandConverter();
  }

  private static final class InstanceHolder {
    static final SliceRacpCommandConverter_Factory INSTANCE = new SliceRacpCommandConverter_Factory();
  }
}
