package com.pririrex.minimed.ngpsdk.securesession.api;

import ej.d_2;

import storage.Repository;

/**
 * Builds the manager from five providers. The HATS and FOTA providers have the same type, so
 * swapping them compiles but routes each session type to the other store.
 */
public final class SecureSessionsManagerImpl_Factory implements d_2<SecureSessionsManagerImpl> {
    private final ik.a_2<SecureSessionCertificates> pumpEventsProvider;

    private final ik.a_2<SecureSessionManager2> hatsStoreProvider;

    private final ik.a_2<SecureSessionManager2> fotaStoreProvider;

    private final ik.a_2<Repository> entityStoreProvider;

    private final ik.a_2<SecureSessionListener> certificateManagerProvider;

    public SecureSessionsManagerImpl_Factory(ik.a_2<SecureSessionCertificates> pumpEventsProvider,
            ik.a_2<SecureSessionManager2> hatsStoreProvider, ik.a_2<SecureSessionManager2> fotaStoreProvider,
            ik.a_2<Repository> entityStoreProvider,
            ik.a_2<SecureSessionListener> certificateManagerProvider) {
        this.pumpEventsProvider = pumpEventsProvider;
        this.hatsStoreProvider = hatsStoreProvider;
        this.fotaStoreProvider = fotaStoreProvider;
        this.entityStoreProvider = entityStoreProvider;
        this.certificateManagerProvider = certificateManagerProvider;
    }

    @Override
    public SecureSessionsManagerImpl get() {
        // Every call pulls all five providers and constructs a new manager.
        return newSecureSessionsManager(pumpEventsProvider.get(), hatsStoreProvider.get(), fotaStoreProvider.get(), entityStoreProvider.get(), certificateManagerProvider.get());
    }

    public static SecureSessionsManagerImpl_Factory create(
            ik.a_2<SecureSessionCertificates> pumpEventsProvider,
            ik.a_2<SecureSessionManager2> hatsStoreProvider, ik.a_2<SecureSessionManager2> fotaStoreProvider,
            ik.a_2<Repository> entityStoreProvider,
            ik.a_2<SecureSessionListener> certificateManagerProvider) {
        return new SecureSessionsManagerImpl_Factory(pumpEventsProvider, hatsStoreProvider, fotaStoreProvider, entityStoreProvider, certificateManagerProvider);
    }

    /**
     * Lives in the same package, which lets it reach the package-private constructor.
     */
    public static SecureSessionsManagerImpl newSecureSessionsManager(SecureSessionCertificates pumpEvents,
            SecureSessionManager2 hatsStore, SecureSessionManager2 fotaStore, Repository entityStore,
            SecureSessionListener certificateManager) {
        return new SecureSessionsManagerImpl(pumpEvents, hatsStore, fotaStore, entityStore, certificateManager);
    }
}
