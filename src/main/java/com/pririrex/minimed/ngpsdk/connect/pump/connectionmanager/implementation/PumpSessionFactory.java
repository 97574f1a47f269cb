/*
 * Dagger factory that yields a new RepositoryPersistentContext on every get(), built on whatever
 * Repository its provider returns at that time.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Repository;

public final class PumpSessionFactory implements Factory<RepositoryPersistentContext> {
    private final Provider<Repository> connectionProvider;

    public PumpSessionFactory(Provider<Repository> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    public static PumpSessionFactory create(Provider<Repository> connectionProvider) {
        return new PumpSessionFactory(connectionProvider);
    }

    /**
     * Despite the class name this produces a RepositoryPersistentContext; the argument named
     * connectionProvider is the Repository itself.
     */
    public static RepositoryPersistentContext newInstance(Repository connectionProvider) {
        return new RepositoryPersistentContext(connectionProvider);
    }

    @Override
    public RepositoryPersistentContext get() {
        return newInstance(connectionProvider.get());
    }
}
