/*
 * Dagger factory for SliceRecordConverter: it keeps a Gson provider and builds a converter from it
 * on demand, while the static create and newInstance let it be set up without a factory instance.
 */
package com.pririrex.minimed.data.repository.dbflow.slicerecord;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliceRecordConverter_Factory implements Factory<SliceRecordConverter> {
  private final Provider<Gson> gsonProvider;

  public SliceRecordConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SliceRecordConverter get() {
    // Each call builds a new converter from whatever Gson the provider returns.
    return newInstance(gsonProvider.get());
  }

  public static SliceRecordConverter_Factory create(Provider<Gson> gsonProvider) {
    return new SliceRecordConverter_Factory(gsonProvider);
  }

  public static SliceRecordConverter newInstance(Gson gson) {
    return new SliceRecordConverter(gson);
  }
}
