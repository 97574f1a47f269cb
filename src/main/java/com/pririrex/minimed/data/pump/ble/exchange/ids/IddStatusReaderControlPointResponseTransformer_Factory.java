/*
 * Dagger factory for the status reader reply transformer. get and newInstance each build a fresh
 * instance through its package-private constructor, while create returns one shared factory.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import dagger.internal.Factory;
public final class IddStatusReaderControlPointResponseTransformer_Factory implements Factory<IddStatusReaderControlPointResponseTransformer> {
  @Override
  public IddStatusReaderControlPointResponseTransformer get() {
    return newInstance();
  }

  public static IddStatusReaderControlPointResponseTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IddStatusReaderControlPointResponseTransformer newInstance() {
    return new IddStatusReaderControlPointResponseTransformer();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final IddStatusReaderControlPointResponseTransformer_Factory INSTANCE = new IddStatusReaderControlPointResponseTransformer_Factory();
  }
}
