/*
 * Dagger Factory for RtmcpResponseConverter: the static create returns one shared factory, and
 * each get call builds a separate converter via newInstance.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

public final class RtmcpResponseConverter_Factory implements Factory<RtmcpResponseConverter> {
    public static RtmcpResponseConverter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static RtmcpResponseConverter newInstance() {
        return new RtmcpResponseConverter();
    }

    @Override
    public RtmcpResponseConverter get() {
        return newInstance();
    }

    /**
     * Initialising the holder on the first getInstance call creates the single factory lazily.
     */
    private static final class InstanceHolder {
        private static final RtmcpResponseConverter_Factory INSTANCE = new RtmcpResponseConverter_Factory();

        static RtmcpResponseConverter_Factory getInstance() {
            return INSTANCE;
        }
    }
}
