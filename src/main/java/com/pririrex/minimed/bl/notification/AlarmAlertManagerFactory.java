package com.pririrex.minimed.bl.notification;

import app.fota.BooleanStateSubject;
import app.platform.LocalizedStrings;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import ej.d_2;

/**
 * Creates a new AlarmAlertManager on each get(), each with its own notifier list and
 * subscriptions. A single shared manager needs a scoped provider.
 */
public final class AlarmAlertManagerFactory implements d_2<AlarmAlertManager> {

    private final ik.a_2<LansaLiaManager> optionsProvider;
    private final ik.a_2<FeatureFlags> featureFlagsProvider;
    private final ik.a_2<PumpDataSource> dataProviderProvider;
    private final ik.a_2<NotificationTextBuilder> notificationFactoryProvider;
    private final ik.a_2<LocalizedStrings> resourcesProvider;
    private final ik.a_2<AnnunciationMetadataProvider> alarmStateFactoryProvider;
    private final ik.a_2<BooleanStateSubject> preferencesProvider;

    public AlarmAlertManagerFactory(ik.a_2<LansaLiaManager> optionsProvider, ik.a_2<FeatureFlags> featureFlagsProvider, ik.a_2<PumpDataSource> dataProviderProvider, ik.a_2<NotificationTextBuilder> notificationFactoryProvider, ik.a_2<LocalizedStrings> resourcesProvider, ik.a_2<AnnunciationMetadataProvider> alarmStateFactoryProvider, ik.a_2<BooleanStateSubject> preferencesProvider) {
        this.optionsProvider = optionsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.dataProviderProvider = dataProviderProvider;
        this.notificationFactoryProvider = notificationFactoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.alarmStateFactoryProvider = alarmStateFactoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static AlarmAlertManagerFactory create(ik.a_2<LansaLiaManager> optionsProvider, ik.a_2<FeatureFlags> featureFlagsProvider, ik.a_2<PumpDataSource> dataProviderProvider, ik.a_2<NotificationTextBuilder> notificationFactoryProvider, ik.a_2<LocalizedStrings> resourcesProvider, ik.a_2<AnnunciationMetadataProvider> alarmStateFactoryProvider, ik.a_2<BooleanStateSubject> preferencesProvider) {
        return new AlarmAlertManagerFactory(optionsProvider, featureFlagsProvider, dataProviderProvider, notificationFactoryProvider, resourcesProvider, alarmStateFactoryProvider, preferencesProvider);
    }

    /**
     * The builder argument is typed Object and cast, so anything but a NotificationTextBuilder
     * throws ClassCastException here.
     */
    public static AlarmAlertManager newInstance(LansaLiaManager optionsProvider, FeatureFlags featureFlagsProvider, PumpDataSource dataProviderProvider, Object notificationFactoryProvider, LocalizedStrings resourcesProvider, AnnunciationMetadataProvider alarmStateFactoryProvider, BooleanStateSubject preferencesProvider) {
        return new AlarmAlertManager(optionsProvider, featureFlagsProvider, dataProviderProvider, (NotificationTextBuilder) notificationFactoryProvider, resourcesProvider, alarmStateFactoryProvider, preferencesProvider);
    }

    @Override
    public AlarmAlertManager get() {
        return newInstance(optionsProvider.get(), featureFlagsProvider.get(), dataProviderProvider.get(), notificationFactoryProvider.get(), resourcesProvider.get(), alarmStateFactoryProvider.get(), preferencesProvider.get());
    }
}
