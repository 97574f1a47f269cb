package com.pririrex.minimed.data.repository.dbflow.keyvalue;

import com.google.gson.Gson;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new repository with the Gson the provider gives at that time. No instance is
 * kept here.
 */
public final class KeyValueDBFlowRepository_Factory
        implements d_2<KeyValueDBFlowRepository> {
    private final a_2<Gson> gsonProvider;

    public KeyValueDBFlowRepository_Factory(a_2<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public KeyValueDBFlowRepository get() {
        return newInstance(gsonProvider.get());
    }

    public static KeyValueDBFlowRepository_Factory create(a_2<Gson> gsonProvider) {
        return new KeyValueDBFlowRepository_Factory(gsonProvider);
    }

    public static KeyValueDBFlowRepository newInstance(Gson gson) {
        return new KeyValueDBFlowRepository(gson);
    }
}
