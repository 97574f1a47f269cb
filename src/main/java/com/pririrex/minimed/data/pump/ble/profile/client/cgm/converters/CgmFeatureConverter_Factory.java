/*
 * Keeps one shared factory, created lazily through the holder class, whose get() builds a new
 * CgmFeatureConverter on every call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import dagger.internal.Factory;

public final class CgmFeatureConverter_Factory implements Factory<CgmFeatureConverter> {
  @Override
  public CgmFeatureConverter get() {
    return newInstance();
  }

  public static CgmFeatureConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CgmFeatureConverter newInstance() {
    return new CgmFeatureConverter();
  }

  private static final class InstanceHolder {
    private static final CgmFeatureConverter_Factory INSTANCE = new CgmFeatureConverter_Factory();
  }
}
