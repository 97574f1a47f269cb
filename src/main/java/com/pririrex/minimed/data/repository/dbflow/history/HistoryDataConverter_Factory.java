package com.pririrex.minimed.data.repository.dbflow.history;

import com.google.gson.Gson;

import ej.d_2;

import ik.a_2;

/**
 * Supplies HistoryDataConverter instances, taking the Gson from gsonProvider each time get() is
 * called.
 */
public final class HistoryDataConverter_Factory implements d_2<HistoryDataConverter> {
  private final a_2<Gson> gsonProvider;

  public HistoryDataConverter_Factory(a_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HistoryDataConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static HistoryDataConverter_Factory create(a_2<Gson> gsonProvider) {
    return new HistoryDataConverter_Factory(gsonProvider);
  }

  public static HistoryDataConverter newInstance(Gson gson) {
    return new HistoryDataConverter(gson);
  }
}
