/*
 * Dagger factory that builds an AnalyticsEventFactory from a Clock and an EnvironmentInfoProvider.
 * get() hands both resolved values to the static newInstance, so each call yields a new object,
 * while create() only wraps the providers without resolving them.
 */
package app.analytics2;

import dagger.internal.Factory;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<AnalyticsEventFactory> {
  private final Provider<Clock> clockProvider;

  private final Provider<EnvironmentInfoProvider> environmentInfoProvider;

  public SettingsFactory(Provider<Clock> clockProvider,
      Provider<EnvironmentInfoProvider> environmentInfoProvider) {
    this.clockProvider = clockProvider;
    this.environmentInfoProvider = environmentInfoProvider;
  }

  @Override
  public AnalyticsEventFactory get() {
    // Both providers are resolved here, at call time, never when the factory itself is built.
    return newInstance(clockProvider.get(), environmentInfoProvider.get());
  }

  public static SettingsFactory create(Provider<Clock> clockProvider,
      Provider<EnvironmentInfoProvider> environmentInfoProvider) {
    return new SettingsFactory(clockProvider, environmentInfoProvider);
  }

  public static AnalyticsEventFactory newInstance(Clock clock,
      EnvironmentInfoProvider environmentInfoProvider) {
    return new AnalyticsEventFactory(clock, environmentInfoProvider);
  }
}
