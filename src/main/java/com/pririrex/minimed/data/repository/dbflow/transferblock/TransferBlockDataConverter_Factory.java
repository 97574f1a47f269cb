/*
 * Dagger factory that builds a TransferBlockDataConverter around a Gson instance from its
 * provider.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblock;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferBlockDataConverter_Factory implements Factory<TransferBlockDataConverter> {
  private final Provider<Gson> gsonProvider;

  public TransferBlockDataConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TransferBlockDataConverter get() {
    // Resolves the Gson provider on each call, so each converter gets whatever instance that
    // provider hands out.
    return newInstance(gsonProvider.get());
  }

  public static TransferBlockDataConverter_Factory create(Provider<Gson> gsonProvider) {
    return new TransferBlockDataConverter_Factory(gsonProvider);
  }

  public static TransferBlockDataConverter newInstance(Gson gson) {
    return new TransferBlockDataConverter(gson);
  }
}
