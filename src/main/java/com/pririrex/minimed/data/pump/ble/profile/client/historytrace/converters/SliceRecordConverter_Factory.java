/*
 * Dagger factory for SliceRecordConverter. create returns one shared factory held by
 * InstanceHolder, and get or newInstance build a new converter each time.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

public final class SliceRecordConverter_Factory implements Factory<SliceRecordConverter> {
  @Override
  public SliceRecordConverter get() {
    return newInstance();
  }

  public static SliceRecordConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SliceRecordConverter newInstance() {
    return new SliceRecordConverter();
  }

  private static final class InstanceHolder {
    static final SliceRecordConverter_Factory INSTANCE = new SliceRecordConverter_Factory();
  }
}
