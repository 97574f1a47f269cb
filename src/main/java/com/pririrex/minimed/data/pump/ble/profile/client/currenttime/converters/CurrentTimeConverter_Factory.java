/*
 * A Dagger factory that creates a CurrentTimeConverter from a DateTimeConverter provider. It sits
 * in the converter's package so that it can reach the package-private constructor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentTimeConverter_Factory implements Factory<CurrentTimeConverter> {

    private final Provider<DateTimeConverter> dateTimeConverterProvider;

    public CurrentTimeConverter_Factory(Provider<DateTimeConverter> dateTimeConverterProvider) {
        this.dateTimeConverterProvider = dateTimeConverterProvider;
    }

    public static CurrentTimeConverter_Factory create(Provider<DateTimeConverter> dateTimeConverterProvider) {
        return new CurrentTimeConverter_Factory(dateTimeConverterProvider);
    }

    public static CurrentTimeConverter newInstance(DateTimeConverter dateTimeConverter) {
        return new CurrentTimeConverter(dateTimeConverter);
    }

    @Override
    public CurrentTimeConverter get() {
        // Builds a new converter on every call. The provider is asked for a DateTimeConverter each
        // time, and whether that instance is shared depends on the provider.
        return newInstance(dateTimeConverterProvider.get());
    }

}
