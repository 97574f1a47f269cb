/*
 * A Dagger factory for DateTimeConverter, which has no dependencies. create returns one shared
 * factory kept in a lazily loaded holder class, while get and newInstance build a new converter on
 * every call.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters;

import dagger.internal.Factory;

public final class DateTimeConverter_Factory implements Factory<DateTimeConverter> {

    public static DateTimeConverter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DateTimeConverter newInstance() {
        return new DateTimeConverter();
    }

    @Override
    public DateTimeConverter get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        /**
         * This instance is created the first time InstanceHolder is loaded. JVM class
         * initialisation makes that creation happen exactly once.
         */
        private static final DateTimeConverter_Factory INSTANCE = new DateTimeConverter_Factory();
    }

}
