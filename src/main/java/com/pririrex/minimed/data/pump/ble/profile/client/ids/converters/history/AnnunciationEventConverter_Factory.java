/*
 * A Dagger factory for AnnunciationEventConverter. Every get() or newInstance() call creates a new
 * converter, and create() returns a single shared factory.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class AnnunciationEventConverter_Factory implements Factory<AnnunciationEventConverter> {
  @Override
  public AnnunciationEventConverter get() {
    return newInstance();
  }

  public static AnnunciationEventConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnnunciationEventConverter newInstance() {
    return new AnnunciationEventConverter();
  }

  /**
   * The holder defers building the shared factory until the first create() call; the JVM
   * initializes it only once.
   */
  private static final class InstanceHolder {
    private static final AnnunciationEventConverter_Factory INSTANCE = new AnnunciationEventConverter_Factory();
  }
}
