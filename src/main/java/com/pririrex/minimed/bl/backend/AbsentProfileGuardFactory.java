package com.pririrex.minimed.bl.backend;

import auth.AuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new AbsentProfileGuard from a fresh provider lookup. It sits in this package
 * because the guard's constructor is package-private.
 */
public final class AbsentProfileGuardFactory implements Factory<AbsentProfileGuard> {
    private final Provider<AuthService> authRepositoryProvider;

    public AbsentProfileGuardFactory(Provider<AuthService> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static AbsentProfileGuardFactory create(Provider<AuthService> authRepositoryProvider) {
        return new AbsentProfileGuardFactory(authRepositoryProvider);
    }

    public static AbsentProfileGuard newInstance(AuthService authRepository) {
        return new AbsentProfileGuard(authRepository);
    }

    @Override
    public AbsentProfileGuard get() {
        return newInstance(authRepositoryProvider.get());
    }
}
