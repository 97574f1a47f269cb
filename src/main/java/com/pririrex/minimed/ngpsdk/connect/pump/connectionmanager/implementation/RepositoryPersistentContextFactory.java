package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Repository;

public final class RepositoryPersistentContextFactory implements Factory<RepositoryPersistentContext> {
    private final Provider<Repository> repository;

    public RepositoryPersistentContextFactory(Provider<Repository> repository) {
        this.repository = repository;
    }

    @Override
    public RepositoryPersistentContext get() {
        return new RepositoryPersistentContext(repository.get());
    }

    public static RepositoryPersistentContextFactory create(Provider<Repository> repository) {
        return new RepositoryPersistentContextFactory(repository);
    }
}
