package app.analytics;

import app.analytics5.AppAnalytics;

import com.google.gson.Gson;

import ej.d_2;
import ik.a_2;

/**
 * Builds an AppAnalyticsManager from AppAnalytics and Gson; the class name does not match what it
 * builds.
 */
public final class NetworkClientFactory implements d_2<AppAnalyticsManager> {
    private final a_2<AppAnalytics> appAnalyticsProvider;
    private final a_2<Gson> gsonProvider;

    public NetworkClientFactory(a_2<AppAnalytics> appAnalyticsProvider, a_2<Gson> gsonProvider) {
        this.appAnalyticsProvider = appAnalyticsProvider;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkClientFactory create(a_2<AppAnalytics> appAnalyticsProvider, a_2<Gson> gsonProvider) {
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
