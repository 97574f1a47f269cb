/*
 * Supplies the SecureSessionsManager interface. It takes a SecureSessionsManagerImpl from its
 * provider and hands it to SecureSessionModule.provideSecureSessionRepository.
 * checkNotNullFromProvides throws a NullPointerException if that returns null.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureSessionsManager_Factory implements Factory<SecureSessionsManager> {
    private final javax.inject.Provider<SecureSessionsManagerImpl> managerProvider;

    public SecureSessionsManager_Factory(javax.inject.Provider<SecureSessionsManagerImpl> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public SecureSessionsManager get() {
        // Each call asks the provider again, so sharing one instance depends on its scoping.
        return provideSecureSessionsManager(managerProvider.get());
    }

    public static SecureSessionsManager_Factory create(javax.inject.Provider<SecureSessionsManagerImpl> managerProvider) {
        return new SecureSessionsManager_Factory(managerProvider);
    }

    public static SecureSessionsManager provideSecureSessionsManager(SecureSessionsManagerImpl manager) {
        return Preconditions.checkNotNullFromProvides(SecureSessionModule.provideSecureSessionRepository(manager));
    }
}
