/*
 * Dagger factory for the command reply transformer. get and newInstance each call the
 * package-private constructor for a fresh instance, while create hands back one shared factory.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import dagger.internal.Factory;
public final class IddCommandControlPointResponseTransformer_Factory implements Factory<IddCommandControlPointResponseTransformer> {
  @Override
  public IddCommandControlPointResponseTransformer get() {
    return newInstance();
  }

  public static IddCommandControlPointResponseTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IddCommandControlPointResponseTransformer newInstance() {
    return new IddCommandControlPointResponseTransformer();
  }

  /**
   * Holder class, so the JVM creates the shared factory lazily, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final IddCommandControlPointResponseTransformer_Factory INSTANCE = new IddCommandControlPointResponseTransformer_Factory();
  }
}
