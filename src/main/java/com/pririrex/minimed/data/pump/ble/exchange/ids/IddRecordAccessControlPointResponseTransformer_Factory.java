/*
 * Dagger factory for the record access reply transformer. get and newInstance each build a new
 * instance through its package-private constructor, while create returns a single shared factory.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import dagger.internal.Factory;
public final class IddRecordAccessControlPointResponseTransformer_Factory implements Factory<IddRecordAccessControlPointResponseTransformer> {
  @Override
  public IddRecordAccessControlPointResponseTransformer get() {
    return newInstance();
  }

  public static IddRecordAccessControlPointResponseTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IddRecordAccessControlPointResponseTransformer newInstance() {
    return new IddRecordAccessControlPointResponseTransformer();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE once, on the first use of create.
   */
  private static final class InstanceHolder {
    private static final IddRecordAccessControlPointResponseTransformer_Factory INSTANCE = new IddRecordAccessControlPointResponseTransformer_Factory();
  }
}
