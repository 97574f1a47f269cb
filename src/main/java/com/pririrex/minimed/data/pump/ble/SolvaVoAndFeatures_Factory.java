package com.pririrex.minimed.data.pump.ble;

import dagger.internal.Factory;

public final class SolvaVoAndFeatures_Factory implements Factory<SolvaVoAndFeatures> {
  @Override
  public SolvaVoAndFeatures get() {
    return newInstance();
  }

  /**
   * One stateless factory is shared through the holder, but each get still returns a new
   * SolvaVoAndFeatures.
   */
  public static SolvaVoAndFeatures_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SolvaVoAndFeatures newInstance() {
    return new SolvaVoAndFeatures();
  }

  private static final class InstanceHolder {
    private static final SolvaVoAndFeatures_Factory INSTANCE = new SolvaVoAndFeatures_Factory();
  }
}
