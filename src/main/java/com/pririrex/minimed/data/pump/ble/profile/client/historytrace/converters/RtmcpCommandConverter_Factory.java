/*
 * Dagger Factory for RtmcpCommandConverter: create returns one lazily built shared factory, while
 * get and newInstance build a new converter on each call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

public final class RtmcpCommandConverter_Factory implements Factory<RtmcpCommandConverter> {
    public static RtmcpCommandConverter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static RtmcpCommandConverter newInstance() {
        return new RtmcpCommandConverter();
    }

    @Override
    public RtmcpCommandConverter get() {
        return newInstance();
    }

    /**
     * Initialising this holder on first access yields the single factory lazily.
     */
    private static final class InstanceHolder {
        private static final RtmcpCommandConverter_Factory INSTANCE = new RtmcpCommandConverter_Factory();

        static RtmcpCommandConverter_Factory getInstance() {
            return INSTANCE;
        }
    }
}
