package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import com.google.gson.Gson;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new BinaryPackageConverter, using whatever Gson gsonProvider returns at that
 * call.
 */
public final class BinaryPackageConverter_Factory implements d_2<BinaryPackageConverter> {
  private final a_2<Gson> gsonProvider;

  public BinaryPackageConverter_Factory(a_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BinaryPackageConverter get() {
    return newInstance(gsonProvider.get());
  }

  public static BinaryPackageConverter_Factory create(a_2<Gson> gsonProvider) {
    return new BinaryPackageConverter_Factory(gsonProvider);
  }

  public static BinaryPackageConverter newInstance(Gson gson) {
    return new BinaryPackageConverter(gson);
  }
}
