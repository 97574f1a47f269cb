package app.analytics;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import ej.d_2;
import ik.a_2;

/**
 * Builds an AnalyticsEventFactory from a Clock and an EnvironmentInfoProvider; the class name does
 * not match what it builds.
 */
public final class NetworkHandlerFactory implements d_2<AnalyticsEventFactory> {
    private final a_2<Clock> clockProvider;
    private final a_2<EnvironmentInfoProvider> environmentInfoProvider;

    public NetworkHandlerFactory(a_2<Clock> clockProvider, a_2<EnvironmentInfoProvider> environmentInfoProvider) {
        this.clockProvider = clockProvider;
        this.environmentInfoProvider = environmentInfoProvider;
    }

    public static NetworkHandlerFactory create(a_2<Clock> clockProvider, a_2<EnvironmentInfoProvider> environmentInfoProvider) {
        return new NetworkHandlerFactory(clockProvider, environmentInfoProvider);
    }

    public static AnalyticsEventFactory newInstance(Clock clock, EnvironmentInfoProvider environmentInfoProvider) {
        return new AnalyticsEventFactory(clock, environmentInfoProvider);
    }

    @Override
    public AnalyticsEventFactory get() {
        // Each call builds a new AnalyticsEventFactory.
        return newInstance(clockProvider.get(), environmentInfoProvider.get());
    }
}
