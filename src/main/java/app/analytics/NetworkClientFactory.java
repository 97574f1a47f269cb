package app.analytics;

import app.analytics5.AppAnalytics;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an AppAnalyticsManager from AppAnalytics and Gson; the class name does not match what it
 * builds.
 */
public final class NetworkClientFactory implements Factory<AppAnalyticsManager> {
    private final Provider<AppAnalytics> appAnalyticsProvider;
    private final Provider<Gson> gsonProvider;

    public NetworkClientFactory(Provider<AppAnalytics> appAnalyticsProvider, Provider<Gson> gsonProvider) {
        this.appAnalyticsProvider = appAnalyticsProvider;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkClientFactory create(Provider<AppAnalytics> appAnalyticsProvider, Provider<Gson> gsonProvider) {
        return new NetworkClientFactory(appAnalyticsProvider, gsonProvider);
    }

    public static AppAnalyticsManager newInstance(AppAnalytics appAnalytics, Gson gson) {
        return new AppAnalyticsManager(appAnalytics, gson);
    }

    @Override
    public AppAnalyticsManager get() {
        // A new AppAnalyticsManager per call; nothing is cached.
        return newInstance(appAnalyticsProvider.get(), gsonProvider.get());
    }
}
