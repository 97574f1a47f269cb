/*
 * Supplies RepositoryIdConverter instances through Dagger's Factory interface: create hands back
 * one shared factory, and every get call builds a new converter.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import dagger.internal.Factory;

public final class RepositoryIdConverter_Factory implements Factory<RepositoryIdConverter> {
    public static RepositoryIdConverter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static RepositoryIdConverter newInstance() {
        return new RepositoryIdConverter();
    }

    @Override
    public RepositoryIdConverter get() {
        return newInstance();
    }

    /**
     * The JVM initialises this holder only on first use, so the one shared factory is created
     * lazily without locking.
     */
    private static final class InstanceHolder {
        private static final RepositoryIdConverter_Factory INSTANCE = new RepositoryIdConverter_Factory();

        static RepositoryIdConverter_Factory getInstance() {
            return INSTANCE;
        }
    }
}
