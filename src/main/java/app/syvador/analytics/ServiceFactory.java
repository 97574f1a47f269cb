package app.syvador.analytics;

import com.google.gson.Gson;

import app.analytics2.AnalyticsEventFactory;
import app.analytics5.AppAnalytics;
import ej.d_2;

/**
 * Each get() builds a new collector from fresh provider values; nothing is cached here.
 */
public final class ServiceFactory implements d_2<SyvadorAnalyticsCollector> {

    private final ik.a_2<Gson> gsonProvider;
    private final ik.a_2<AnalyticsEventFactory> configProvider;
    private final ik.a_2<AppAnalytics> storageProvider;

    public ServiceFactory(ik.a_2<Gson> gsonProvider,
                          ik.a_2<AnalyticsEventFactory> configProvider,
                          ik.a_2<AppAnalytics> storageProvider) {
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
    }

    public static ServiceFactory create(ik.a_2<Gson> gsonProvider,
                                        ik.a_2<AnalyticsEventFactory> configProvider,
                                        ik.a_2<AppAnalytics> storageProvider) {
        return new ServiceFactory(gsonProvider, configProvider, storageProvider);
    }

    /**
     * Usable without providers; argument order is Gson, event factory, analytics, as the
     * constructor expects.
     */
    public static SyvadorAnalyticsCollector newInstance(Gson gson, AnalyticsEventFactory analyticsEventFactory, AppAnalytics appAnalytics) {
        return new SyvadorAnalyticsCollector(gson, analyticsEventFactory, appAnalytics);
    }

    @Override
    public SyvadorAnalyticsCollector get() {
        // Providers are queried in this order on every call.
        return newInstance(gsonProvider.get(),
                configProvider.get(),
                storageProvider.get());
    }
}
