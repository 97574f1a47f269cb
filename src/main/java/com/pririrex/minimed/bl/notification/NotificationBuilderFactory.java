package com.pririrex.minimed.bl.notification;

import app.format.DateFormatter;
import app.platform.LocalizedStrings;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import ej.d_2;

import rangefilter.RecordFilter;

/**
 * Provider-style factory. Each get() builds a new NotificationTextBuilder from the providers'
 * current values; nothing is cached here.
 */
public final class NotificationBuilderFactory implements d_2<NotificationTextBuilder> {
    private final ik.a_2<PumpDataSource> dataProvider;
    private final ik.a_2<LocalizedStrings> stringResourceProvider;
    private final ik.a_2<RecordFilter> preferencesProvider;
    private final ik.a_2<DateFormatter> formatProvider;

    public NotificationBuilderFactory(ik.a_2<PumpDataSource> dataProvider, ik.a_2<LocalizedStrings> stringResourceProvider,
            ik.a_2<RecordFilter> preferencesProvider, ik.a_2<DateFormatter> formatProvider) {
        this.dataProvider = dataProvider;
        this.stringResourceProvider = stringResourceProvider;
        this.preferencesProvider = preferencesProvider;
        this.formatProvider = formatProvider;
    }

    public static NotificationBuilderFactory create(ik.a_2<PumpDataSource> dataProvider, ik.a_2<LocalizedStrings> stringResourceProvider, ik.a_2<RecordFilter> preferencesProvider, ik.a_2<DateFormatter> formatProvider) {
        return new NotificationBuilderFactory(dataProvider, stringResourceProvider, preferencesProvider, formatProvider);
    }

    /**
     * Static path for callers that already hold the dependencies. The argument order must match
     * the NotificationTextBuilder constructor.
     */
    public static NotificationTextBuilder newInstance(PumpDataSource dataProvider, LocalizedStrings stringResourceProvider, RecordFilter preferencesProvider, DateFormatter formatProvider) {
        return new NotificationTextBuilder(dataProvider, stringResourceProvider, preferencesProvider, formatProvider);
    }

    @Override
    public NotificationTextBuilder get() {
        // The providers are resolved on every call, so two builders can get different instances
        // unless the providers are scoped.
        return newInstance(dataProvider.get(), stringResourceProvider.get(), preferencesProvider.get(), formatProvider.get());
    }
}
