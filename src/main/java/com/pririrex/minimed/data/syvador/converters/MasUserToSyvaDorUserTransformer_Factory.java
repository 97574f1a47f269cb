/*
 * Dagger factory for the MAS user transformer. get pulls a Gson from the provider on every call
 * and builds a new transformer through newInstance, while create only wraps the provider in a new
 * factory.
 */
package com.pririrex.minimed.data.syvador.converters;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasUserToSyvaDorUserTransformer_Factory implements Factory<MasUserToSyvaDorUserTransformer> {
  private final Provider<Gson> gsonProvider;

  public MasUserToSyvaDorUserTransformer_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MasUserToSyvaDorUserTransformer get() {
    return newInstance(gsonProvider.get());
  }

  public static MasUserToSyvaDorUserTransformer_Factory create(Provider<Gson> gsonProvider) {
    return new MasUserToSyvaDorUserTransformer_Factory(gsonProvider);
  }

  public static MasUserToSyvaDorUserTransformer newInstance(Gson gson) {
    // Public route to the transformer's package-private constructor.
    return new MasUserToSyvaDorUserTransformer(gson);
  }
}
