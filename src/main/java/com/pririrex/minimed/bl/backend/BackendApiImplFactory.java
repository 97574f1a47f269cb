package com.pririrex.minimed.bl.backend;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.request.RetryProcedures;

/**
 * Each get() resolves all four providers and returns a new BackendApiImpl. The BackendApiImpl
 * constructor is package-private, so code outside this package creates instances through
 * newInstance.
 */
public final class BackendApiImplFactory implements Factory<BackendApiImpl> {
    private final Provider<BackendApi> delegateProvider;
    private final Provider<IncompleteUserConsentHandler> consentHandlerProvider;
    private final Provider<AbsentProfileGuard> profileGuardProvider;
    private final Provider<RetryProcedures> retryProceduresProvider;

    public BackendApiImplFactory(Provider<BackendApi> delegateProvider,
            Provider<IncompleteUserConsentHandler> consentHandlerProvider,
            Provider<AbsentProfileGuard> profileGuardProvider,
            Provider<RetryProcedures> retryProceduresProvider) {
        this.delegateProvider = delegateProvider;
        this.consentHandlerProvider = consentHandlerProvider;
        this.profileGuardProvider = profileGuardProvider;
        this.retryProceduresProvider = retryProceduresProvider;
    }

    @Override
    public BackendApiImpl get() {
        // Providers are resolved on every call, so nothing is cached between instances.
        return newInstance(delegateProvider.get(), consentHandlerProvider.get(), profileGuardProvider.get(), retryProceduresProvider.get());
    }

    public static BackendApiImplFactory create(Provider<BackendApi> delegateProvider,
            Provider<IncompleteUserConsentHandler> consentHandlerProvider,
            Provider<AbsentProfileGuard> profileGuardProvider,
            Provider<RetryProcedures> retryProceduresProvider) {
        return new BackendApiImplFactory(delegateProvider, consentHandlerProvider, profileGuardProvider, retryProceduresProvider);
    }

    public static BackendApiImpl newInstance(BackendApi delegate,
            IncompleteUserConsentHandler consentHandler,
            AbsentProfileGuard profileGuard,
            RetryProcedures retryProcedures) {
        return new BackendApiImpl(delegate, consentHandler, profileGuard, retryProcedures);
    }
}
