/*
 * Dagger factory that builds a KeyValueDBFlowRepository from a Gson taken from its provider.
 */
package com.pririrex.minimed.data.repository.dbflow.keyvalue;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyValueDBFlowRepository_Factory
        implements Factory<KeyValueDBFlowRepository> {
    private final Provider<Gson> gsonProvider;

    public KeyValueDBFlowRepository_Factory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public KeyValueDBFlowRepository get() {
        // Every get call builds a new repository with its own change subject, so listeners see
        // only changes made through the same instance unless the binding is scoped.
        return newInstance(gsonProvider.get());
    }

    public static KeyValueDBFlowRepository_Factory create(Provider<Gson> gsonProvider) {
        return new KeyValueDBFlowRepository_Factory(gsonProvider);
    }

    public static KeyValueDBFlowRepository newInstance(Gson gson) {
        return new KeyValueDBFlowRepository(gson);
    }
}
