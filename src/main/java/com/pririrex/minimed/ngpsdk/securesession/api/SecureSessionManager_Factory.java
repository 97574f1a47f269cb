package com.pririrex.minimed.ngpsdk.securesession.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds the SecureSessionManagerImpl of the NGP secure session component as its
 * SecureSessionManager, through SecureSessionModule.provideSecureSessionService.
 */
public final class SecureSessionManager_Factory implements Factory<SecureSessionManager> {
    private final javax.inject.Provider<SecureSessionManagerImpl> serviceProvider;

    public SecureSessionManager_Factory(javax.inject.Provider<SecureSessionManagerImpl> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SecureSessionManager get() {
        return provideSecureSessionService(serviceProvider.get());
    }

    public static SecureSessionManager_Factory create(javax.inject.Provider<SecureSessionManagerImpl> serviceProvider) {
        return new SecureSessionManager_Factory(serviceProvider);
    }

    public static SecureSessionManager provideSecureSessionService(SecureSessionManagerImpl service) {
        return Preconditions.checkNotNullFromProvides(SecureSessionModule.provideSecureSessionService(service));
    }
}
