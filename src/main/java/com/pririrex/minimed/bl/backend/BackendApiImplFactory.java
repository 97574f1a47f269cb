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
    private final Provider<AbsentProfileGuard> preparerProvider;
    private final Provider<RetryProcedures> mapperFactoryProvider;

    public BackendApiImplFactory(Provider<BackendApi> delegateProvider,
            Provider<IncompleteUserConsentHandler> consentHandlerProvider,
            Provider<AbsentProfileGuard> preparerProvider,
            Provider<RetryProcedures> mapperFactoryProvider) {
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

    public static BackendApiImplFactory create(Provider<BackendApi> delegateProvider,
            Provider<IncompleteUserConsentHandler> consentHandlerProvider,
            Provider<AbsentProfileGuard> preparerProvider,
            Provider<RetryProcedures> mapperFactoryProvider) {
        return new BackendApiImplFactory(delegateProvider, consentHandlerProvider, preparerProvider, mapperFactoryProvider);
    }

    public static BackendApiImpl newInstance(BackendApi delegate,
            IncompleteUserConsentHandler consentHandler,
            AbsentProfileGuard preparer,
            RetryProcedures mapperFactory) {
        return new BackendApiImpl(delegate, consentHandler, preparer, mapperFactory);
    }
}
