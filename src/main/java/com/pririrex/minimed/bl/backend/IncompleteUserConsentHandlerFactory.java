package com.pririrex.minimed.bl.backend;

import auth.AuthService;

import ej.c_2;
import ej.d_2;

import gdpr.GdprFacade;

/**
 * Builds a new handler on every get(). AuthService is resolved right away, while the GdprFacade
 * provider is passed on through c_2.a rather than resolved here.
 */
public final class IncompleteUserConsentHandlerFactory implements d_2<IncompleteUserConsentHandler> {
    private final ik.a_2<GdprFacade> repositoryProvider;
    private final ik.a_2<AuthService> authManagerProvider;

    public IncompleteUserConsentHandlerFactory(ik.a_2<GdprFacade> repositoryProvider,
            ik.a_2<AuthService> authManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public IncompleteUserConsentHandler get() {
        // The facade is not fetched at this point; the handler calls get() on the provider only
        // when consent is validated.
        return newInstance(c_2.a(repositoryProvider), authManagerProvider.get());
    }

    public static IncompleteUserConsentHandlerFactory create(ik.a_2<GdprFacade> repositoryProvider,
            ik.a_2<AuthService> authManagerProvider) {
        return new IncompleteUserConsentHandlerFactory(repositoryProvider, authManagerProvider);
    }

    public static IncompleteUserConsentHandler newInstance(bj.a_2<GdprFacade> repositoryProvider,
            AuthService authManager) {
        return new IncompleteUserConsentHandler(repositoryProvider, authManager);
    }
}
