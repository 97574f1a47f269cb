/*
 * Dagger factory that builds a new HistoryEventDataConvertersFactory on each get call, behind one
 * lazily created shared factory object.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class HistoryEventDataConvertersFactory_Factory implements Factory<HistoryEventDataConvertersFactory> {
  @Override
  public HistoryEventDataConvertersFactory get() {
    // Each call runs the full registry constructor again, including its mapping checks, so each
    // result has its own converter instances.
    return newInstance();
  }

  public static HistoryEventDataConvertersFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryEventDataConvertersFactory newInstance() {
    return new HistoryEventDataConvertersFactory();
  }

  private static final class InstanceHolder {
    private static final HistoryEventDataConvertersFactory_Factory INSTANCE = new HistoryEventDataConvertersFactory_Factory();
  }
}
