/*
 * A Dagger factory for AnnunciationClearedConverter. get() and newInstance() build a new converter
 * on every call, while create() always returns one shared factory.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import dagger.internal.Factory;

public final class AnnunciationClearedConverter_Factory implements Factory<AnnunciationClearedConverter> {
  @Override
  public AnnunciationClearedConverter get() {
    return newInstance();
  }

  public static AnnunciationClearedConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnnunciationClearedConverter newInstance() {
    return new AnnunciationClearedConverter();
  }

  /**
   * The JVM loads this holder on the first create(), so the shared factory is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final AnnunciationClearedConverter_Factory INSTANCE = new AnnunciationClearedConverter_Factory();
  }
}
