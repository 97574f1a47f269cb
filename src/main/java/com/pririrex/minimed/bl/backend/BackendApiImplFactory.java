package com.pririrex.minimed.bl.backend;

import ej.d_2;

import ik.a_2;

import app.request.RetryProcedures;

/**
 * Each get() resolves all four providers and returns a new BackendApiImpl. The BackendApiImpl
 * constructor is package-private, so code outside this package creates instances through
 * newInstance.
 */
public final class BackendApiImplFactory implements d_2<BackendApiImpl> {
    private final a_2<BackendApi> delegateProvider;
    private final a_2<IncompleteUserConsentHandler> consentHandlerProvider;
    private final a_2<AbsentProfileGuard> preparerProvider;
    private final a_2<RetryProcedures> mapperFactoryProvider;

    public BackendApiImplFactory(a_2<BackendApi> delegateProvider,
            a_2<IncompleteUserConsentHandler> consentHandlerProvider,
            a_2<AbsentProfileGuard> preparerProvider,
            a_2<RetryProcedures> mapperFactoryProvider) {
        this.delegateProvider = delegateProvider;
        this.consentHandlerProvider = consentHandlerProvider;
        this.preparerProvider = preparerProvider;
        this.mapperFactoryProvider = mapperFactoryProvider;
    }

    @Override
    public BackendApiImpl get() {
        // Providers are resolved on every call, so nothing is cached between instances.
        return newInstance(delegateProvider.get(), consentHandlerProvider.get(), preparerProvider.get(), mapperFactoryProvider.get());
    }

    public static BackendApiImplFactory create(a_2<BackendApi> delegateProvider,
            a_2<IncompleteUserConsentHandler> consentHandlerProvider,
            a_2<AbsentProfileGuard> preparerProvider,
            a_2<RetryProcedures> mapperFactoryProvider) {
        return new BackendApiImplFactory(delegateProvider, consentHandlerProvider, preparerProvider, mapperFactoryProvider);
    }

    public static BackendApiImpl newInstance(BackendApi delegate,
            IncompleteUserConsentHandler consentHandler,
            AbsentProfileGuard preparer,
            RetryProcedures mapperFactory) {
        return new BackendApiImpl(delegate, consentHandler, preparer, mapperFactory);
    }
}
