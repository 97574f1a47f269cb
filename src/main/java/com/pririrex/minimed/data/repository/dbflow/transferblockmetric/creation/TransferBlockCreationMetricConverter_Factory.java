/*
 * Serves creation-metric converters through the Dagger Factory interface. create always returns
 * one shared factory, while get builds a new converter on every call.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation;

import dagger.internal.Factory;

public final class TransferBlockCreationMetricConverter_Factory implements Factory<TransferBlockCreationMetricConverter> {
  @Override
  public TransferBlockCreationMetricConverter get() {
    return newInstance();
  }

  public static TransferBlockCreationMetricConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransferBlockCreationMetricConverter newInstance() {
    return new TransferBlockCreationMetricConverter();
  }

  /**
   * The JVM initialises this holder only when INSTANCE is first read, so the shared factory is
   * made lazily on the first create call.
   */
  private static final class InstanceHolder {
    static final TransferBlockCreationMetricConverter_Factory INSTANCE = new TransferBlockCreationMetricConverter_Factory();
  }
}
