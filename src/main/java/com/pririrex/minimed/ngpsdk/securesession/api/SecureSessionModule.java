/*
 * Binds implementations to the interfaces that callers ask for. Three methods return their
 * argument unchanged under an interface type. The two SecureSessionManager2 methods each build a
 * new SecureSessionManagerImpl2 from a Pump exchange and a Bridarex client on every call.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import app.securesession.SecureSessionEstablishmentPumpApi;

import securesession.SecureSessionApi;

public final class SecureSessionModule {

    static SecureSessionManager provideSecureSessionService(SecureSessionManagerImpl service) {
        return service;
    }

    static SecureSessionCertificates provideSecureSessionApi(CertificateManagerImpl service) {
        return service;
    }

    static SecureSessionsManager provideSecureSessionRepository(SecureSessionsManagerImpl manager) {
        return manager;
    }

    /**
     * Has the same body as provideSecureSessionManagerAlt, so both return equivalent managers for
     * the same arguments.
     */
    static SecureSessionManager2 provideSecureSessionManager(
            SecureSessionEstablishmentPumpApi pumpExchange, SecureSessionApi bridarexClient) {
        return new SecureSessionManagerImpl2(pumpExchange, bridarexClient);
    }

    static SecureSessionManager2 provideSecureSessionManagerAlt(
            SecureSessionEstablishmentPumpApi pumpExchange, SecureSessionApi bridarexClient) {
        return new SecureSessionManagerImpl2(pumpExchange, bridarexClient);
    }
}
