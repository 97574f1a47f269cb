/*
 * Dagger factory for the CGM Specific Operation Control Point response transformer, which takes no
 * dependencies; create always returns one shared factory.
 */
package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import dagger.internal.Factory;

public final class CgmSpecificOperationControlPointResponseTransformer_Factory
  implements Factory<CgmSpecificOperationControlPointResponseTransformer> {
  @Override
  public CgmSpecificOperationControlPointResponseTransformer get() {
    return newInstance();
  }

  public static CgmSpecificOperationControlPointResponseTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmSpecificOperationControlPointResponseTransformer newInstance() {
    return new CgmSpecificOperationControlPointResponseTransformer();
  }

  /**
   * INSTANCE is built lazily and once by JVM class initialization when create first touches this
   * holder, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final CgmSpecificOperationControlPointResponseTransformer_Factory INSTANCE =
      new CgmSpecificOperationControlPointResponseTransformer_Factory();
  }
}
