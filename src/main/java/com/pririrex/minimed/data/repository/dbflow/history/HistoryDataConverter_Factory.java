/*
 * Supplies HistoryDataConverter instances for dependency injection: get() takes a Gson from the
 * held provider and passes it to newInstance, building a new converter on every call, while
 * create() only wraps the provider.
 */
package com.pririrex.minimed.data.repository.dbflow.history;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDataConverter_Factory implements Factory<HistoryDataConverter> {
  private final Provider<Gson> gsonProvider;

  public HistoryDataConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HistoryDataConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static HistoryDataConverter_Factory create(Provider<Gson> gsonProvider) {
    return new HistoryDataConverter_Factory(gsonProvider);
  }

  public static HistoryDataConverter newInstance(Gson gson) {
    return new HistoryDataConverter(gson);
  }
}
