/*
 * Dagger factory for the Record Access Control Point response transformer, which needs no
 * dependencies; one shared factory instance is returned by create.
 */
package com.pririrex.minimed.data.pump.ble.exchange.cgm;

import dagger.internal.Factory;

public final class CgmRecordAccessControlPointResponseTransformer_Factory
  implements Factory<CgmRecordAccessControlPointResponseTransformer> {
  @Override
  public CgmRecordAccessControlPointResponseTransformer get() {
    return newInstance();
  }

  public static CgmRecordAccessControlPointResponseTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmRecordAccessControlPointResponseTransformer newInstance() {
    return new CgmRecordAccessControlPointResponseTransformer();
  }

  /**
   * The JVM builds INSTANCE only when this holder class is first used, so the first create call
   * makes it exactly once.
   */
  private static final class InstanceHolder {
    private static final CgmRecordAccessControlPointResponseTransformer_Factory INSTANCE =
      new CgmRecordAccessControlPointResponseTransformer_Factory();
  }
}
