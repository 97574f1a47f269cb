/*
 * Dagger factory for DBFlowStorageHandler. Each get call takes a Context and a SecureStore from
 * their providers and builds a new handler with its own status field. Two handlers obtained this
 * way therefore do not share corruption state.
 */
package com.pririrex.minimed.data.repository.dbflow;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.keystore.SecureStore;

public final class DBFlowStorageHandler_Factory implements Factory<DBFlowStorageHandler> {
    private final Provider<Context> contextProvider;

    private final Provider<SecureStore> keyManagerProvider;

    public DBFlowStorageHandler_Factory(
            Provider<Context> contextProvider, Provider<SecureStore> keyManagerProvider) {
        this.contextProvider = contextProvider;
        this.keyManagerProvider = keyManagerProvider;
    }

    @Override
    public DBFlowStorageHandler get() {
        return newInstance(contextProvider.get(), keyManagerProvider.get());
    }

    public static DBFlowStorageHandler_Factory create(
            Provider<Context> contextProvider, Provider<SecureStore> keyManagerProvider) {
        return new DBFlowStorageHandler_Factory(contextProvider, keyManagerProvider);
    }

    /**
     * Both get and outside callers build handlers through this method, which forwards to the
     * package-private constructor.
     */
    public static DBFlowStorageHandler newInstance(Context context, SecureStore keyManager) {
        return new DBFlowStorageHandler(context, keyManager);
    }
}
