/*
 * Dagger factory that builds TrackEventEUseCase objects from two providers held as fields, one for
 * AnalyticsEventFactory and one for AnalyticsManager. create only stores the providers. get asks
 * both providers for a value and passes the results to newInstance, which calls the use case
 * constructor directly.
 */
package app.analytics.usecase;

import app.analytics.AnalyticsEventFactory;
import app.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackEventEUseCaseFactory implements Factory<TrackEventEUseCase> {
  private final Provider<AnalyticsEventFactory> firstProvider;

  private final Provider<AnalyticsManager> secondProvider;

  public TrackEventEUseCaseFactory(Provider<AnalyticsEventFactory> firstProvider,
      Provider<AnalyticsManager> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static TrackEventEUseCaseFactory create(Provider<AnalyticsEventFactory> firstProvider,
      Provider<AnalyticsManager> secondProvider) {
    return new TrackEventEUseCaseFactory(firstProvider, secondProvider);
  }

  public static TrackEventEUseCase newInstance(AnalyticsEventFactory eventFactory,
      AnalyticsManager analyticsManager) {
    return new TrackEventEUseCase(eventFactory, analyticsManager);
  }

  @Override
  public TrackEventEUseCase get() {
    // Both providers are queried on every call, event factory first, so each get returns a new use
    // case instead of a cached one.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
