/*
 * Builds SecureSessionsManagerImpl from five providers, calling each afresh on every get(). It
 * passes the results in the constructor's order: certificates, HATS store, FOTA store, repository,
 * listener. The two store providers share the SecureSessionManager2 type, so only their position
 * decides which store serves HATS sessions and which serves FOTA.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import dagger.internal.Factory;

import storage.Repository;

public final class SecureSessionsManagerImpl_Factory implements Factory<SecureSessionsManagerImpl> {
    /**
     * Supplies the SecureSessionCertificates passed as the first constructor argument.
     */
    private final javax.inject.Provider<SecureSessionCertificates> pumpEventsProvider;

    private final javax.inject.Provider<SecureSessionManager2> hatsStoreProvider;

    private final javax.inject.Provider<SecureSessionManager2> fotaStoreProvider;

    private final javax.inject.Provider<Repository> entityStoreProvider;

    /**
     * Supplies the SecureSessionListener passed as the last constructor argument.
     */
    private final javax.inject.Provider<SecureSessionListener> certificateManagerProvider;

    public SecureSessionsManagerImpl_Factory(javax.inject.Provider<SecureSessionCertificates> pumpEventsProvider,
            javax.inject.Provider<SecureSessionManager2> hatsStoreProvider, javax.inject.Provider<SecureSessionManager2> fotaStoreProvider,
            javax.inject.Provider<Repository> entityStoreProvider,
            javax.inject.Provider<SecureSessionListener> certificateManagerProvider) {
        this.pumpEventsProvider = pumpEventsProvider;
        this.hatsStoreProvider = hatsStoreProvider;
        this.fotaStoreProvider = fotaStoreProvider;
        this.entityStoreProvider = entityStoreProvider;
        this.certificateManagerProvider = certificateManagerProvider;
    }

    @Override
    public SecureSessionsManagerImpl get() {
        // Nothing is cached here; each call builds a new manager from whatever the providers
        // return then.
        return newSecureSessionsManager(pumpEventsProvider.get(), hatsStoreProvider.get(), fotaStoreProvider.get(), entityStoreProvider.get(), certificateManagerProvider.get());
    }

    public static SecureSessionsManagerImpl_Factory create(
            javax.inject.Provider<SecureSessionCertificates> pumpEventsProvider,
            javax.inject.Provider<SecureSessionManager2> hatsStoreProvider, javax.inject.Provider<SecureSessionManager2> fotaStoreProvider,
            javax.inject.Provider<Repository> entityStoreProvider,
            javax.inject.Provider<SecureSessionListener> certificateManagerProvider) {
        return new SecureSessionsManagerImpl_Factory(pumpEventsProvider, hatsStoreProvider, fotaStoreProvider, entityStoreProvider, certificateManagerProvider);
    }

    public static SecureSessionsManagerImpl newSecureSessionsManager(SecureSessionCertificates pumpEvents,
            SecureSessionManager2 hatsStore, SecureSessionManager2 fotaStore, Repository entityStore,
            SecureSessionListener certificateManager) {
        // Lets callers that already hold the five dependencies build the manager without
        // providers.
        return new SecureSessionsManagerImpl(pumpEvents, hatsStore, fotaStore, entityStore, certificateManager);
    }
}
