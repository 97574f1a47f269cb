/*
 * Supplies the SecureSessionManager2 used for HATS sessions. It takes a
 * SecureSessionEstablishmentPumpApi and a SecureSessionApi from its providers and hands both to
 * SecureSessionModule.provideSecureSessionManager. The FOTA factory calls the Alt variant instead.
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import securesession.SecureSessionApi;

import app.securesession.SecureSessionEstablishmentPumpApi;

public final class HatsSecureSessionStoreFactory implements Factory<SecureSessionManager2> {
    private final javax.inject.Provider<SecureSessionEstablishmentPumpApi> configProvider;

    private final javax.inject.Provider<SecureSessionApi> pumpInfoProvider;

    public HatsSecureSessionStoreFactory(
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
        return provideHatsStore(configProvider.get(), pumpInfoProvider.get());
    }

    public static HatsSecureSessionStoreFactory create(
            javax.inject.Provider<SecureSessionEstablishmentPumpApi> configProvider,
            javax.inject.Provider<SecureSessionApi> pumpInfoProvider
    ) {
        return new HatsSecureSessionStoreFactory(configProvider, pumpInfoProvider);
    }

    public static SecureSessionManager2 provideHatsStore(
            SecureSessionEstablishmentPumpApi config,
            SecureSessionApi pumpInfo
    ) {
        return Preconditions.checkNotNullFromProvides(SecureSessionModule.provideSecureSessionManager(config, pumpInfo));
    }
}
