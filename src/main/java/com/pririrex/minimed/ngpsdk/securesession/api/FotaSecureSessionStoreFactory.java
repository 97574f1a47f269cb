/*
 * Supplies the SecureSessionManager2 used for FOTA sessions. It takes a
 * SecureSessionEstablishmentPumpApi and a SecureSessionApi from its providers and hands both to
 * SecureSessionModule.provideSecureSessionManagerAlt. The HATS factory calls
 * provideSecureSessionManager instead. checkNotNullFromProvides throws a NullPointerException if
 * the module returns null.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import securesession.SecureSessionApi;

import app.securesession.SecureSessionEstablishmentPumpApi;

public final class FotaSecureSessionStoreFactory implements Factory<SecureSessionManager2> {
    private final javax.inject.Provider<SecureSessionEstablishmentPumpApi> configProvider;

    private final javax.inject.Provider<SecureSessionApi> pumpInfoProvider;

    public FotaSecureSessionStoreFactory(
            javax.inject.Provider<SecureSessionEstablishmentPumpApi> configProvider,
            javax.inject.Provider<SecureSessionApi> pumpInfoProvider
    ) {
        this.configProvider = configProvider;
        this.pumpInfoProvider = pumpInfoProvider;
    }

    @Override
    public SecureSessionManager2 get() {
        // Each get() asks both providers again, so whether the same store instance comes back
        // depends on how those providers are scoped.
        return provideFotaStore(configProvider.get(), pumpInfoProvider.get());
    }

    public static FotaSecureSessionStoreFactory create(
            javax.inject.Provider<SecureSessionEstablishmentPumpApi> configProvider,
            javax.inject.Provider<SecureSessionApi> pumpInfoProvider
    ) {
        return new FotaSecureSessionStoreFactory(configProvider, pumpInfoProvider);
    }

    public static SecureSessionManager2 provideFotaStore(
            SecureSessionEstablishmentPumpApi config,
            SecureSessionApi pumpInfo
    ) {
        return Preconditions.checkNotNullFromProvides(SecureSessionModule.provideSecureSessionManagerAlt(config, pumpInfo));
    }
}
