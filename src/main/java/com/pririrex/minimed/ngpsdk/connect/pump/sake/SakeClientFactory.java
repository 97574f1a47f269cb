package com.pririrex.minimed.ngpsdk.connect.pump.sake;

import app.sake.SakeKeysService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SakeClientFactory implements Factory<SakeProtocolWrapper> {
    private final Provider<SakeKeysService> keysServiceProvider;

    public SakeClientFactory(Provider<SakeKeysService> keysServiceProvider) {
        this.keysServiceProvider = keysServiceProvider;
    }

    @Override
    public SakeProtocolWrapper get() {
        return new SakeProtocolWrapper(keysServiceProvider.get());
    }

    public static SakeClientFactory create(Provider<SakeKeysService> keysServiceProvider) {
        return new SakeClientFactory(keysServiceProvider);
    }
}
