/*
 * Dagger factory that builds an AlarmAlertManager from seven providers. Each get() call asks every
 * provider for an instance and passes the results to newInstance, so every build receives whatever
 * the providers return at that moment.
 */
package com.pririrex.minimed.bl.notification;

import app.fota.BooleanStateSubject;
import app.platform.LocalizedStrings;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import dagger.internal.Factory;

public final class AlarmAlertManagerFactory implements Factory<AlarmAlertManager> {

    /**
     * One provider per AlarmAlertManager constructor argument, stored in the same order.
     */
    private final javax.inject.Provider<LansaLiaManager> optionsProvider;
    private final javax.inject.Provider<FeatureFlags> featureFlagsProvider;
    private final javax.inject.Provider<PumpDataSource> dataProviderProvider;
    private final javax.inject.Provider<NotificationTextBuilder> notificationFactoryProvider;
    private final javax.inject.Provider<LocalizedStrings> resourcesProvider;
    private final javax.inject.Provider<AnnunciationMetadataProvider> annunciationMetadataProviderProvider;
    private final javax.inject.Provider<BooleanStateSubject> preferencesProvider;

    public AlarmAlertManagerFactory(javax.inject.Provider<LansaLiaManager> optionsProvider, javax.inject.Provider<FeatureFlags> featureFlagsProvider, javax.inject.Provider<PumpDataSource> dataProviderProvider, javax.inject.Provider<NotificationTextBuilder> notificationFactoryProvider, javax.inject.Provider<LocalizedStrings> resourcesProvider, javax.inject.Provider<AnnunciationMetadataProvider> annunciationMetadataProviderProvider, javax.inject.Provider<BooleanStateSubject> preferencesProvider) {
        this.optionsProvider = optionsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.dataProviderProvider = dataProviderProvider;
        this.notificationFactoryProvider = notificationFactoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.annunciationMetadataProviderProvider = annunciationMetadataProviderProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Same as the constructor; it keeps the seven providers for later get() calls.
     */
    public static AlarmAlertManagerFactory create(javax.inject.Provider<LansaLiaManager> optionsProvider, javax.inject.Provider<FeatureFlags> featureFlagsProvider, javax.inject.Provider<PumpDataSource> dataProviderProvider, javax.inject.Provider<NotificationTextBuilder> notificationFactoryProvider, javax.inject.Provider<LocalizedStrings> resourcesProvider, javax.inject.Provider<AnnunciationMetadataProvider> annunciationMetadataProviderProvider, javax.inject.Provider<BooleanStateSubject> preferencesProvider) {
        return new AlarmAlertManagerFactory(optionsProvider, featureFlagsProvider, dataProviderProvider, notificationFactoryProvider, resourcesProvider, annunciationMetadataProviderProvider, preferencesProvider);
    }

    /**
     * Builds from already resolved dependencies. The text builder arrives as Object and is cast,
     * so a value of any other type throws ClassCastException here.
     */
    public static AlarmAlertManager newInstance(LansaLiaManager optionsProvider, FeatureFlags featureFlagsProvider, PumpDataSource dataProviderProvider, Object notificationFactoryProvider, LocalizedStrings resourcesProvider, AnnunciationMetadataProvider annunciationMetadataProviderProvider, BooleanStateSubject preferencesProvider) {
        return new AlarmAlertManager(optionsProvider, featureFlagsProvider, dataProviderProvider, (NotificationTextBuilder) notificationFactoryProvider, resourcesProvider, annunciationMetadataProviderProvider, preferencesProvider);
    }

    @Override
    public AlarmAlertManager get() {
        // Resolves each provider once per call, left to right in constructor order, and returns a
        // new manager each time.
        return newInstance(optionsProvider.get(), featureFlagsProvider.get(), dataProviderProvider.get(), notificationFactoryProvider.get(), resourcesProvider.get(), annunciationMetadataProviderProvider.get(), preferencesProvider.get());
    }
}
