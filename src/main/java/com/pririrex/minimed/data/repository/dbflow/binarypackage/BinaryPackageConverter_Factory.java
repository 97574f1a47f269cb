/*
 * Dagger factory for BinaryPackageConverter. get() asks the Gson provider for an instance on every
 * call and builds a converter from it. create wraps a provider, and newInstance builds a converter
 * from a Gson that is passed in.
 */
package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinaryPackageConverter_Factory implements Factory<BinaryPackageConverter> {
  private final Provider<Gson> gsonProvider;

  public BinaryPackageConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BinaryPackageConverter get() {
    // The provider is asked again on each get(), not once when the factory is built.
    return newInstance(gsonProvider.get());
  }

  public static BinaryPackageConverter_Factory create(Provider<Gson> gsonProvider) {
    return new BinaryPackageConverter_Factory(gsonProvider);
  }

  public static BinaryPackageConverter newInstance(Gson gson) {
    return new BinaryPackageConverter(gson);
  }
}
