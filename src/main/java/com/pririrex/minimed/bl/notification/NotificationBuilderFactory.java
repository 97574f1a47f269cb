/*
 * Dagger factory for NotificationTextBuilder. On every get() call it resolves the data source,
 * localized strings, record filter and date formatter providers and passes them to the constructor
 * in that order.
 */
package com.pririrex.minimed.bl.notification;

import app.format.DateFormatter;
import app.platform.LocalizedStrings;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import dagger.internal.Factory;

import rangefilter.RecordFilter;

public final class NotificationBuilderFactory implements Factory<NotificationTextBuilder> {
    /**
     * One provider per NotificationTextBuilder constructor argument, kept in constructor order.
     */
    private final javax.inject.Provider<PumpDataSource> dataProvider;
    private final javax.inject.Provider<LocalizedStrings> stringResourceProvider;
    private final javax.inject.Provider<RecordFilter> preferencesProvider;
    private final javax.inject.Provider<DateFormatter> formatProvider;

    public NotificationBuilderFactory(javax.inject.Provider<PumpDataSource> dataProvider, javax.inject.Provider<LocalizedStrings> stringResourceProvider,
            javax.inject.Provider<RecordFilter> preferencesProvider, javax.inject.Provider<DateFormatter> formatProvider) {
        this.dataProvider = dataProvider;
        this.stringResourceProvider = stringResourceProvider;
        this.preferencesProvider = preferencesProvider;
        this.formatProvider = formatProvider;
    }

    public static NotificationBuilderFactory create(javax.inject.Provider<PumpDataSource> dataProvider, javax.inject.Provider<LocalizedStrings> stringResourceProvider, javax.inject.Provider<RecordFilter> preferencesProvider, javax.inject.Provider<DateFormatter> formatProvider) {
        return new NotificationBuilderFactory(dataProvider, stringResourceProvider, preferencesProvider, formatProvider);
    }

    /**
     * Builds from already resolved dependencies without going through providers.
     */
    public static NotificationTextBuilder newInstance(PumpDataSource dataProvider, LocalizedStrings stringResourceProvider, RecordFilter preferencesProvider, DateFormatter formatProvider) {
        return new NotificationTextBuilder(dataProvider, stringResourceProvider, preferencesProvider, formatProvider);
    }

    @Override
    public NotificationTextBuilder get() {
        // Returns a new NotificationTextBuilder on each call.
        return newInstance(dataProvider.get(), stringResourceProvider.get(), preferencesProvider.get(), formatProvider.get());
    }
}
