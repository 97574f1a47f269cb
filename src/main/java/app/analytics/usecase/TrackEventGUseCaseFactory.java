package app.analytics.usecase;

import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsManager;

import ej.d_2;

import ik.a_2;

/**
 * Every get() pulls fresh values from both providers and builds a new TrackEventGUseCase; nothing
 * is cached.
 */
public final class TrackEventGUseCaseFactory implements d_2<TrackEventGUseCase> {
  private final a_2<AnalyticsEventFactory> firstProvider;

  private final a_2<AnalyticsManager> secondProvider;

  public TrackEventGUseCaseFactory(a_2<AnalyticsEventFactory> firstProvider,
      a_2<AnalyticsManager> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static TrackEventGUseCaseFactory create(a_2<AnalyticsEventFactory> firstProvider,
      a_2<AnalyticsManager> secondProvider) {
    return new TrackEventGUseCaseFactory(firstProvider, secondProvider);
  }

  /**
   * Builds a use case from instances the caller already holds, without going through the
   * providers.
   */
  public static TrackEventGUseCase newInstance(AnalyticsEventFactory eventFactory,
      AnalyticsManager analyticsManager) {
    return new TrackEventGUseCase(eventFactory, analyticsManager);
  }

  @Override
  public TrackEventGUseCase get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
