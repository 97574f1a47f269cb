/*
 * Provides RmcpSecureRepositoryRequestConverter objects via Dagger's Factory contract: create
 * returns one shared factory, and get builds a fresh converter through newInstance each time.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

public final class RmcpSecureRepositoryRequestConverter_Factory implements Factory<RmcpSecureRepositoryRequestConverter> {
    public static RmcpSecureRepositoryRequestConverter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static RmcpSecureRepositoryRequestConverter newInstance() {
        return new RmcpSecureRepositoryRequestConverter();
    }

    @Override
    public RmcpSecureRepositoryRequestConverter get() {
        return newInstance();
    }

    /**
     * Lazy holder, so the shared factory is built when this class is first initialised, on the
     * first getInstance call.
     */
    private static final class InstanceHolder {
        private static final RmcpSecureRepositoryRequestConverter_Factory INSTANCE = new RmcpSecureRepositoryRequestConverter_Factory();

        static RmcpSecureRepositoryRequestConverter_Factory getInstance() {
            return INSTANCE;
        }
    }
}
