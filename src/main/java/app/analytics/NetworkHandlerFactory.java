package app.analytics;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an AnalyticsEventFactory from a Clock and an EnvironmentInfoProvider; the class name does
 * not match what it builds.
 */
public final class NetworkHandlerFactory implements Factory<AnalyticsEventFactory> {
    private final Provider<Clock> clockProvider;
    private final Provider<EnvironmentInfoProvider> environmentInfoProvider;

    public NetworkHandlerFactory(Provider<Clock> clockProvider, Provider<EnvironmentInfoProvider> environmentInfoProvider) {
        this.clockProvider = clockProvider;
        this.environmentInfoProvider = environmentInfoProvider;
    }

    public static NetworkHandlerFactory create(Provider<Clock> clockProvider, Provider<EnvironmentInfoProvider> environmentInfoProvider) {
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
