package com.pririrex.minimed.data.repository.dbflow.transferblock;

import com.google.gson.Gson;

import ej.d_2;

import ik.a_2;

/**
 * Resolves Gson on each get(); the converter keeps that instance for its whole life.
 */
public final class TransferBlockDataConverter_Factory implements d_2<TransferBlockDataConverter> {
  private final a_2<Gson> gsonProvider;

  public TransferBlockDataConverter_Factory(a_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TransferBlockDataConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static TransferBlockDataConverter_Factory create(a_2<Gson> gsonProvider) {
    return new TransferBlockDataConverter_Factory(gsonProvider);
  }

  public static TransferBlockDataConverter newInstance(Gson gson) {
    return new TransferBlockDataConverter(gson);
  }
}
