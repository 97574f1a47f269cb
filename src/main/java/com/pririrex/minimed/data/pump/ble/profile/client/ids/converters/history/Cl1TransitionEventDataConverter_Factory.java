/*
 * A Dagger factory for Cl1TransitionEventDataConverter. Every get() or newInstance() call builds a
 * new converter, and create() returns one shared factory instance.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class Cl1TransitionEventDataConverter_Factory implements Factory<Cl1TransitionEventDataConverter> {
  @Override
  public Cl1TransitionEventDataConverter get() {
    return newInstance();
  }

  public static Cl1TransitionEventDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Cl1TransitionEventDataConverter newInstance() {
    return new Cl1TransitionEventDataConverter();
  }

  /**
   * This holder keeps the factory from being created until create() is first called, and then
   * creates it only once.
   */
  private static final class InstanceHolder {
    private static final Cl1TransitionEventDataConverter_Factory INSTANCE = new Cl1TransitionEventDataConverter_Factory();
  }
}
