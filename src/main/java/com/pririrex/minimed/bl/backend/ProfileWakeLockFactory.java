package com.pririrex.minimed.bl.backend;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces SnapshotUploadChecker instances. Each get() builds a new one from whatever repository
 * the provider returns at that moment.
 */
public final class ProfileWakeLockFactory implements Factory<SnapshotUploadChecker> {
    private final Provider<TypedRepository> repositoryProvider;

    public ProfileWakeLockFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ProfileWakeLockFactory create(Provider<TypedRepository> repositoryProvider) {
        return new ProfileWakeLockFactory(repositoryProvider);
    }

    public static SnapshotUploadChecker newInstance(TypedRepository repository) {
        return new SnapshotUploadChecker(repository);
    }

    @Override
    public SnapshotUploadChecker get() {
        return newInstance(repositoryProvider.get());
    }
}
