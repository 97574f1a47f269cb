package com.pririrex.minimed.ngpsdk.securesession.api;

import ej.d_2;
import ej.g_2;

import securesession.SecureSessionApi;

import app.securesession.SecureSession2;

/**
 * Supplies the FOTA store. get() asks both providers again on every call.
 */
public final class FotaSecureSessionStoreFactory implements d_2<SecureSessionManager2> {
    private final ik.a_2<SecureSession2> configProvider;

    private final ik.a_2<SecureSessionApi> pumpInfoProvider;

    public FotaSecureSessionStoreFactory(
            ik.a_2<SecureSession2> configProvider,
            ik.a_2<SecureSessionApi> pumpInfoProvider
    ) {
        this.configProvider = configProvider;
        this.pumpInfoProvider = pumpInfoProvider;
    }

    @Override
    public SecureSessionManager2 get() {
        return provideFotaStore(configProvider.get(), pumpInfoProvider.get());
    }

    public static FotaSecureSessionStoreFactory create(
            ik.a_2<SecureSession2> configProvider,
            ik.a_2<SecureSessionApi> pumpInfoProvider
    ) {
        return new FotaSecureSessionStoreFactory(configProvider, pumpInfoProvider);
    }

    public static SecureSessionManager2 provideFotaStore(
            SecureSession2 config,
            SecureSessionApi pumpInfo
    ) {
        // Differs from the HATS factory only by calling provideSecureSessionManagerAlt.
        return g_2.f(SecureSessionModule.provideSecureSessionManagerAlt(config, pumpInfo));
    }
}
