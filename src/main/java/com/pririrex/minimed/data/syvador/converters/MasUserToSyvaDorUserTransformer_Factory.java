package com.pririrex.minimed.data.syvador.converters;

import com.google.gson.Gson;

import ej.d_2;

import ik.a_2;

/**
 * Reads the Gson source on every get(), so each call builds a new transformer.
 */
public final class MasUserToSyvaDorUserTransformer_Factory implements d_2<MasUserToSyvaDorUserTransformer> {
  private final a_2<Gson> gsonProvider;

  public MasUserToSyvaDorUserTransformer_Factory(a_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MasUserToSyvaDorUserTransformer get() {
    return newInstance(gsonProvider.get());
  }

  public static MasUserToSyvaDorUserTransformer_Factory create(a_2<Gson> gsonProvider) {
    return new MasUserToSyvaDorUserTransformer_Factory(gsonProvider);
  }

  /**
   * Direct construction path, because the transformer's constructor is package-private.
   */
  public static MasUserToSyvaDorUserTransformer newInstance(Gson gson) {
    return new MasUserToSyvaDorUserTransformer(gson);
  }
}
