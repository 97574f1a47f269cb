/*
 * Dagger factory that builds an IdentityDBFlowRepository from a Gson provider. get asks the
 * provider for Gson and creates a new repository on every call, with no caching here.
 */
package com.pririrex.minimed.data.repository.dbflow.identity;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityDBFlowRepository_Factory implements Factory<IdentityDBFlowRepository> {
  private final Provider<Gson> gsonProvider;

  public IdentityDBFlowRepository_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IdentityDBFlowRepository get() {
    return newInstance(gsonProvider.get());
  }

  public static IdentityDBFlowRepository_Factory create(Provider<Gson> gsonProvider) {
    return new IdentityDBFlowRepository_Factory(gsonProvider);
  }

  public static IdentityDBFlowRepository newInstance(Gson gson) {
    return new IdentityDBFlowRepository(gson);
  }
}
