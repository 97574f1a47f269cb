package com.pririrex.minimed.ngpsdk.securesession.api;

import ej.d_2;
import ej.g_2;

/**
 * Exposes the manager through the SecureSessionsManager interface.
 */
public final class SecureSessionsManager_Factory implements d_2<SecureSessionsManager> {
    private final ik.a_2<SecureSessionsManagerImpl> managerProvider;

    public SecureSessionsManager_Factory(ik.a_2<SecureSessionsManagerImpl> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public SecureSessionsManager get() {
        return provideSecureSessionsManager(managerProvider.get());
    }

    public static SecureSessionsManager_Factory create(ik.a_2<SecureSessionsManagerImpl> managerProvider) {
        return new SecureSessionsManager_Factory(managerProvider);
    }

    public static SecureSessionsManager provideSecureSessionsManager(SecureSessionsManagerImpl manager) {
        // The manager is passed through SecureSessionModule.provideSecureSessionRepository rather
        // than returned directly.
        return g_2.f(SecureSessionModule.provideSecureSessionRepository(manager));
    }
}
