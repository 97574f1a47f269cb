/*
 * Dagger factory for TransferBlockDataConverter. create returns one shared factory from
 * InstanceHolder, while get and newInstance construct a fresh converter on every call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

public final class TransferBlockDataConverter_Factory implements Factory<TransferBlockDataConverter> {
  @Override
  public TransferBlockDataConverter get() {
    return newInstance();
  }

  public static TransferBlockDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransferBlockDataConverter newInstance() {
    return new TransferBlockDataConverter();
  }

  private static final class InstanceHolder {
    static final TransferBlockDataConverter_Factory INSTANCE = new TransferBlockDataConverter_Factory();
  }
}
