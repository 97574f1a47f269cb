package com.pririrex.minimed.ngpsdk.securesession.api;

import ej.d_2;
import ej.g_2;

import securesession.SecureSessionApi;

import app.securesession.SecureSession2;

/**
 * Supplies the HATS store. get() asks both providers again on every call.
 */
public final class HatsSecureSessionStoreFactory implements d_2<SecureSessionManager2> {
    private final ik.a_2<SecureSession2> configProvider;

    private final ik.a_2<SecureSessionApi> pumpInfoProvider;

    public HatsSecureSessionStoreFactory(
            ik.a_2<SecureSession2> configProvider,
            ik.a_2<SecureSessionApi> pumpInfoProvider
    ) {
        this.configProvider = configProvider;
        this.pumpInfoProvider = pumpInfoProvider;
    }

    @Override
    public SecureSessionManager2 get() {
        return provideHatsStore(configProvider.get(), pumpInfoProvider.get());
    }

    public static HatsSecureSessionStoreFactory create(
            ik.a_2<SecureSession2> configProvider,
            ik.a_2<SecureSessionApi> pumpInfoProvider
    ) {
        return new HatsSecureSessionStoreFactory(configProvider, pumpInfoProvider);
    }

    public static SecureSessionManager2 provideHatsStore(
            SecureSession2 config,
            SecureSessionApi pumpInfo
    ) {
        // Uses provideSecureSessionManager; the FOTA factory uses provideSecureSessionManagerAlt
        // with the same arguments.
        return g_2.f(SecureSessionModule.provideSecureSessionManager(config, pumpInfo));
    }
}
