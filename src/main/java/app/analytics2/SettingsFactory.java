package app.analytics2;

import ej.d_2;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import ik.a_2;

/**
 * Every get() builds a new AnalyticsEventFactory, resolving the clock and environment providers at
 * that moment; nothing is cached.
 */
public final class SettingsFactory implements d_2<AnalyticsEventFactory> {
  private final a_2<Clock> clockProvider;

  private final a_2<EnvironmentInfoProvider> environmentInfoProvider;

  public SettingsFactory(a_2<Clock> clockProvider,
      a_2<EnvironmentInfoProvider> environmentInfoProvider) {
    this.clockProvider = clockProvider;
    this.environmentInfoProvider = environmentInfoProvider;
  }

  @Override
  public AnalyticsEventFactory get() {
    return newInstance(clockProvider.get(), environmentInfoProvider.get());
  }

  public static SettingsFactory create(a_2<Clock> clockProvider,
      a_2<EnvironmentInfoProvider> environmentInfoProvider) {
    return new SettingsFactory(clockProvider, environmentInfoProvider);
  }

  /**
   * Takes already resolved dependencies, bypassing the providers.
   */
  public static AnalyticsEventFactory newInstance(Clock clock,
      EnvironmentInfoProvider environmentInfoProvider) {
    return new AnalyticsEventFactory(clock, environmentInfoProvider);
  }
}
