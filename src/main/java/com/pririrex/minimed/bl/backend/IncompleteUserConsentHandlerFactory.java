package com.pririrex.minimed.bl.backend;

import auth.AuthService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import gdpr.GdprFacade;

/**
 * Builds a new handler on every get(). AuthService is resolved right away, while the GdprFacade
 * provider is passed on through DoubleCheck.lazy rather than resolved here.
 */
public final class IncompleteUserConsentHandlerFactory implements Factory<IncompleteUserConsentHandler> {
    private final javax.inject.Provider<GdprFacade> repositoryProvider;
    private final javax.inject.Provider<AuthService> authManagerProvider;

    public IncompleteUserConsentHandlerFactory(javax.inject.Provider<GdprFacade> repositoryProvider,
            javax.inject.Provider<AuthService> authManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public IncompleteUserConsentHandler get() {
        // The facade is not fetched at this point; the handler calls get() on the provider only
        // when consent is validated.
        return newInstance(DoubleCheck.lazy(repositoryProvider), authManagerProvider.get());
    }

    public static IncompleteUserConsentHandlerFactory create(javax.inject.Provider<GdprFacade> repositoryProvider,
            javax.inject.Provider<AuthService> authManagerProvider) {
        return new IncompleteUserConsentHandlerFactory(repositoryProvider, authManagerProvider);
    }

    public static IncompleteUserConsentHandler newInstance(dagger.Lazy<GdprFacade> repositoryProvider,
            AuthService authManager) {
        return new IncompleteUserConsentHandler(repositoryProvider, authManager);
    }
}
