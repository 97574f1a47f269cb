/*
 * Dagger factory for the simulation operator. create() returns one shared factory, held lazily by
 * InstanceHolder, while get() and newInstance() build a new operator on every call.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import dagger.internal.Factory;

public final class HatServiceOperatorSimulation_Factory implements Factory<HatServiceOperatorSimulation> {
  @Override
  public HatServiceOperatorSimulation get() {
    return newInstance();
  }

  public static HatServiceOperatorSimulation_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HatServiceOperatorSimulation newInstance() {
    return new HatServiceOperatorSimulation();
  }

  private static final class InstanceHolder {
    private static final HatServiceOperatorSimulation_Factory INSTANCE = new HatServiceOperatorSimulation_Factory();
  }
}
