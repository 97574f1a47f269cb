/*
 * Dagger factory for CgmTimeOfNextCalibrationRecommendedConverter. Both get() and newInstance()
 * build a new converter with its no-argument constructor each time, while create() hands back the
 * single factory kept in InstanceHolder.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmTimeOfNextCalibrationRecommendedConverter_Factory implements Factory<CgmTimeOfNextCalibrationRecommendedConverter> {
  @Override
  public CgmTimeOfNextCalibrationRecommendedConverter get() {
    return newInstance();
  }

  public static CgmTimeOfNextCalibrationRecommendedConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmTimeOfNextCalibrationRecommendedConverter newInstance() {
    return new CgmTimeOfNextCalibrationRecommendedConverter();
  }

  /**
   * JVM class initialization runs on the first create() call, so INSTANCE is built lazily and only
   * once, even when the first calls run at the same time.
   */
  private static final class InstanceHolder {
    private static final CgmTimeOfNextCalibrationRecommendedConverter_Factory INSTANCE = new CgmTimeOfNextCalibrationRecommendedConverter_Factory();
  }
}
