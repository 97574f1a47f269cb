/*
 * Builds a SyvadorAnalyticsCollector for Dagger from a Gson, an AnalyticsEventFactory and an
 * AppAnalytics. The three providers are stored at construction, and get() asks each one for its
 * value and passes the results to newInstance, which calls the collector's constructor. The static
 * create and newInstance let callers build the factory, or a collector, without going through the
 * provider path.
 */
package app.syvador.analytics;

import com.google.gson.Gson;

import app.analytics2.AnalyticsEventFactory;
import app.analytics5.AppAnalytics;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory<SyvadorAnalyticsCollector> {

    private final javax.inject.Provider<Gson> gsonProvider;
    private final javax.inject.Provider<AnalyticsEventFactory> configProvider;
    private final javax.inject.Provider<AppAnalytics> storageProvider;

    public ServiceFactory(javax.inject.Provider<Gson> gsonProvider,
                          javax.inject.Provider<AnalyticsEventFactory> configProvider,
                          javax.inject.Provider<AppAnalytics> storageProvider) {
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
    }

    public static ServiceFactory create(javax.inject.Provider<Gson> gsonProvider,
                                        javax.inject.Provider<AnalyticsEventFactory> configProvider,
                                        javax.inject.Provider<AppAnalytics> storageProvider) {
        return new ServiceFactory(gsonProvider, configProvider, storageProvider);
    }

    /**
     * Argument order must match the collector constructor: the Gson, then the event factory, then
     * the app analytics.
     */
    public static SyvadorAnalyticsCollector newInstance(Gson gson, AnalyticsEventFactory analyticsEventFactory, AppAnalytics appAnalytics) {
        return new SyvadorAnalyticsCollector(gson, analyticsEventFactory, appAnalytics);
    }

    @Override
    public SyvadorAnalyticsCollector get() {
        // Each call reads the providers again and constructs a new collector; whether the
        // dependencies themselves are shared depends on how the providers are bound.
        return newInstance(gsonProvider.get(),
                configProvider.get(),
                storageProvider.get());
    }
}
