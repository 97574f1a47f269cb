/*
 * Supplies converter instances on request: get and newInstance each build a new converter, while
 * create hands back one shared factory object.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import dagger.internal.Factory;

public final class TransferBlockReadMetricConverter_Factory
    implements Factory<TransferBlockReadMetricConverter> {
  @Override
  public TransferBlockReadMetricConverter get() {
    return newInstance();
  }

  public static TransferBlockReadMetricConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransferBlockReadMetricConverter newInstance() {
    return new TransferBlockReadMetricConverter();
  }

  /**
   * Holder class delays building the shared factory until create first reads INSTANCE, relying on
   * JVM class initialization to run it once.
   */
  private static final class InstanceHolder {
    static final TransferBlockReadMetricConverter_Factory INSTANCE = new TransferBlockReadMetricConverter_Factory();
  }
}
