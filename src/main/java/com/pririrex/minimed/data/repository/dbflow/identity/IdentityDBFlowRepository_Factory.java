package com.pririrex.minimed.data.repository.dbflow.identity;

import com.google.gson.Gson;

import ej.d_2;

import ik.a_2;

/**
 * Every get() builds a new repository with the Gson instance the provider returns at that moment.
 * Each instance has its own change subject.
 */
public final class IdentityDBFlowRepository_Factory implements d_2<IdentityDBFlowRepository> {
  private final a_2<Gson> gsonProvider;

  public IdentityDBFlowRepository_Factory(a_2<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IdentityDBFlowRepository get() {
    return newInstance(gsonProvider.get());
  }

  public static IdentityDBFlowRepository_Factory create(a_2<Gson> gsonProvider) {
    return new IdentityDBFlowRepository_Factory(gsonProvider);
  }

  public static IdentityDBFlowRepository newInstance(Gson gson) {
    return new IdentityDBFlowRepository(gson);
  }
}
