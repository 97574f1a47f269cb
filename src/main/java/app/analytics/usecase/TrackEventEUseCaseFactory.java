package app.analytics.usecase;

import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsManager;

import ej.d_2;

import ik.a_2;

/**
 * Every get() pulls fresh values from both providers and builds a new TrackEventEUseCase; nothing
 * is cached.
 */
public final class TrackEventEUseCaseFactory implements d_2<TrackEventEUseCase> {
  private final a_2<AnalyticsEventFactory> firstProvider;

  private final a_2<AnalyticsManager> secondProvider;

  public TrackEventEUseCaseFactory(a_2<AnalyticsEventFactory> firstProvider,
      a_2<AnalyticsManager> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static TrackEventEUseCaseFactory create(a_2<AnalyticsEventFactory> firstProvider,
      a_2<AnalyticsManager> secondProvider) {
    return new TrackEventEUseCaseFactory(firstProvider, secondProvider);
  }

  /**
   * Builds a use case from instances the caller already holds, without going through the
   * providers.
   */
  public static TrackEventEUseCase newInstance(AnalyticsEventFactory eventFactory,
      AnalyticsManager analyticsManager) {
    return new TrackEventEUseCase(eventFactory, analyticsManager);
  }

  @Override
  public TrackEventEUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
